/*
 * View contract for the TRX CA deploy. It supplies the ECC id and redeem script, and receives
 * deploy results, a funding prompt for an address, and offline-sign JSON outcomes.
 */
package com.brarenia.www.ui.main.send.account.ca;

import com.brarenia.www.presenter.base.SendTxMvpView;

public interface CaDeployTrxMvpView extends SendTxMvpView {
    long getEccID();
    String getRedeemScript();
    void deploySuccess();

    void deployFail(String err);

    void showNeed100Trx(String address);

    void offlineSignJsonStrSuccess(String jsonStr);
    void offlineSignJsonStrFail();
}
