/*
 * Combines the UTXO send-confirm presenter contract with the multisig entity lookup contract for
 * BtcModel-based views, adding no methods of its own.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.presenter.multisig.GetMsEntityMvpPresenter;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmMvpPresenter;

public interface MsSendUtxoMvpPresenter<M extends BtcModel, V extends MsSendUtxoMvpView> extends
		UtxoSendConfirmMvpPresenter<M, V>, GetMsEntityMvpPresenter<M, V> {

}
