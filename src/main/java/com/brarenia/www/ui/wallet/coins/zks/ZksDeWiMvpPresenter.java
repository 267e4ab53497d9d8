/*
 * Extends the send-confirm presenter contract with one request, which fetches the allowance for a
 * given contract address and reports the outcome through ZksDeWiMvpView.
 */
package com.brarenia.www.ui.wallet.coins.zks;

import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmMvpPresenter;

public interface ZksDeWiMvpPresenter<M extends EthModel, V extends ZksDeWiMvpView> extends
        EthAccountSendConfirmMvpPresenter<M, V> {
        void getAllowanceForZksync(String contractAddress);
}
