/*
 * Callbacks the deploy presenter drives on the view: delivering or failing the offline-signing
 * JSON, asking for at least 100 TRX at an address, and reporting deploy success or failure.
 */
package com.brarenia.www.ui.multisig.trx;

import com.brarenia.www.presenter.base.SendTxMvpView;
import com.brarenia.www.presenter.multisig.GetMsEntityMvpView;
import com.brarenia.www.ui.multisig.GetMsBeanMvpView;

public interface MsDeployTrxMvpView extends SendTxMvpView, GetMsBeanMvpView, GetMsEntityMvpView {
    void offlineSignJsonStrSuccess(String jsonStr);

    void offlineSignJsonStrFail();

    void showNeed100Trx(String address);

    void deploySuccess();

    void deployFail(String extra);
}
