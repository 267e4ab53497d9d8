/*
 * Presenter contract for loading a coin's balances across wallets, taking the coin and a
 * queryChain flag.
 */
package com.brarenia.www.ui.main.send;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.eth.EthModel;

public interface WalletCoinBalanceMvpPresenter<M extends EthModel, V extends WalletCoinBalanceMvpView> extends MvpPresenter<V> {

    void getWalletCoinBalance(Coin coin, boolean queryChain);
}
