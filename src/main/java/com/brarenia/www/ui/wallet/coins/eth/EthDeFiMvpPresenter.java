/*
 * Adds one request to the Eth send-confirm presenter contract: fetch the safe withdraw amount for
 * an address and a token contract.
 */
package com.brarenia.www.ui.wallet.coins.eth;

import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmMvpPresenter;

public interface EthDeFiMvpPresenter<M extends EthModel, V extends EthDeFiMvpView> extends EthAccountSendConfirmMvpPresenter<M,V> {

    void getSafeWithdrawAmount(String address,String contract);

}
