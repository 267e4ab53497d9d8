/*
 * Presenter contract for sending from a TRX multisig account: it receives the initiating
 * transaction JSON and the multisig-signed JSON, on top of send confirmation and multisig lookup.
 */
package com.brarenia.www.ui.multisig.trx;

import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.presenter.multisig.GetMsEntityMvpPresenter;
import com.brarenia.www.ui.main.send.base.SendConfirmMvpPresenter;

public interface MsSendTrxMvpPresenter<M extends MultiSigModel, V extends MsSendTrxMvpView>
        extends SendConfirmMvpPresenter<M, V>, GetMsEntityMvpPresenter<M, V> {

    void txJsonForInitiateTx(String txJson);

    void trxMultiSigReturned(String txJson);

    void prepareTxJson();
}
