/*
 * A view contract for the TRON multisig transaction detail screen that adds nothing to
 * MsTxDetailMvpView.
 */
package com.brarenia.www.ui.multisig.trx;

import com.brarenia.www.ui.multisig.MsTxDetailMvpView;

public interface MsTxTrxMvpView extends MsTxDetailMvpView{

}
