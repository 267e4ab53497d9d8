/*
 * Presenter contract that adds to the ETH send-confirm operations a lookup of the known name for a
 * searched address.
 */
package com.brarenia.www.ui.wallet.coins.eth;

import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmMvpPresenter;

public interface SearchWellknownAddrMvpPresenter<M extends EthModel, V extends SearchWellknownAddrMvpView> extends EthAccountSendConfirmMvpPresenter<M, V> {

    void searchWellknownAddr(String searchAddr);
}
