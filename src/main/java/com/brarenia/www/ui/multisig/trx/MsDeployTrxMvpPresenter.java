/*
 * Presenter contract for deploying a TRX multisig account: it adds receiving the unsigned deploy
 * transaction JSON and the signed JSON that comes back for sending.
 */
package com.brarenia.www.ui.multisig.trx;

import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.presenter.base.SendTxMvpPresenter;
import com.brarenia.www.presenter.multisig.GetMsEntityMvpPresenter;

public interface MsDeployTrxMvpPresenter<M extends XrpModel, V extends MsDeployTrxMvpView>
        extends SendTxMvpPresenter<M, V>, GetMsEntityMvpPresenter<M, V> {

    void txJsonForDeployTx(String txJson);

    void trxTxSignReturned(String txJson);

}
