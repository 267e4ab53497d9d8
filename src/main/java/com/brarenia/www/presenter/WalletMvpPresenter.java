/*
 * Presenter contract with a single request to load all wallets for a WalletMvpView.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.wallet.WalletModel;

public interface WalletMvpPresenter<M extends WalletModel, V extends WalletMvpView> extends
        MvpPresenter<V> {
    void loadWallets();
}
