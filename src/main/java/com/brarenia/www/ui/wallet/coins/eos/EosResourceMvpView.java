/*
 * Callbacks the EOS resource presenter reports to: the XRP send-confirm and account-check views
 * plus success and failure results for EOS parameters and stored balance.
 */
package com.brarenia.www.ui.wallet.coins.eos;

import com.brarenia.www.common.utils.BalanceUtils;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmMvpView;

public interface EosResourceMvpView extends XrpAccountSendConfirmMvpView, CheckEosAccountMvpView {

	void getEosParamsSuccess(BalanceUtils.EosParams eosParams);

	void getEosParamsFail(String message);

	void getEosBalanceSuccess(String account, BalanceUtils.EosBalance balance);

	void getEosBalanceFail(String message);
}
