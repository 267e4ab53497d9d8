/*
 * Extends the Eth send-confirm presenter contract with a request to load Eth balances for a given
 * coin type and address.
 */
package com.brarenia.www.ui.wallet.coins.eth;

import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmMvpPresenter;

public interface ManageBalancesMvpPresenter<M extends EthModel, V extends ManageBalanceseMvpView> extends EthAccountSendConfirmMvpPresenter<M,V> {

    void getEthBalances(CoinType coinType, String address);

}
