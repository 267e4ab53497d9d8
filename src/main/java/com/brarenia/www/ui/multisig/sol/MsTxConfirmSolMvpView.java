/*
 * Multisig transaction detail view plus showNeed001Sol taking an address.
 */
package com.brarenia.www.ui.multisig.sol;

import com.brarenia.www.ui.multisig.MsTxDetailMvpView;

public interface MsTxConfirmSolMvpView extends MsTxDetailMvpView {
    void showNeed001Sol(String address);
}
