/*
 * Extends the account send-confirm presenter contract with a setter for a TRX transaction JSON
 * string and an account-info request flagged for energy-leasing transactions.
 */
package com.brarenia.www.ui.main.send.account.xrp;

import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.ui.main.send.account.AccountSendConfirmMvpPresenter;

public interface XrpAccountSendConfirmMvpPresenter<M extends XrpModel, V extends
        XrpAccountSendConfirmMvpView>
        extends AccountSendConfirmMvpPresenter<M, V> {

    void setTrxTxJson(String json);

    void getAccountInfo(boolean isTrxEnergyLeasingTx);
}
