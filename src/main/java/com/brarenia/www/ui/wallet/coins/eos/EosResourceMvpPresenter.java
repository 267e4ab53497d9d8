/*
 * Presenter contract for the EOS resource screen: the XRP send-confirm presenter plus stored
 * balance, EOS parameter lookup and account existence checks.
 */
package com.brarenia.www.ui.wallet.coins.eos;

import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmMvpPresenter;

public interface EosResourceMvpPresenter<M extends XrpModel, V extends EosResourceMvpView> extends
		XrpAccountSendConfirmMvpPresenter<M, V> {

	void getEosBalance();

	void getEosParams();

    void checkEosAccount(String account);
}
