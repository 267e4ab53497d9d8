/*
 * Presenter contract for a TRX CA deploy over the XRP model. It receives the signed transaction
 * and deploy transaction JSON, and requests a CA account permission update.
 */
package com.brarenia.www.ui.main.send.account.ca;

import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.presenter.base.SendTxMvpPresenter;

public interface CaDeployTrxMvpPresenter<M extends XrpModel, V extends CaDeployTrxMvpView>
        extends SendTxMvpPresenter<M, V> {
    void trxTxSignReturned(String signTx);

    void txJsonForDeployTx(String jsonStr);

    void getTrxCaAccountPermissionUpdate();
}
