/*
 * View contract for a SOL multisig send, adding a prompt that shows the address to fund.
 */
package com.brarenia.www.ui.multisig.sol;

import com.brarenia.www.ui.main.send.base.SendConfirmMvpView;
import com.brarenia.www.ui.multisig.MsSendMvpView;

public interface MsTxSendSolMvpView extends
        SendConfirmMvpView, MsSendMvpView {

    void showNeed001Sol(String pubAddr);
}
