/*
 * Presenter contract for loading wallet balances, typed by a WalletModel and BalanceMvpView;
 * getBalance takes a wallet together with its password.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.wallet.db.entity.Wallet;

public interface BalanceMvpPresenter<M extends WalletModel,V extends BalanceMvpView> extends MvpPresenter<V> {
    void loadBalance();
    void getBalance(Wallet wallet,String password);
}
