/*
 * Presenter contract with a single call, getCacheVersion, taking a type string, an address and an
 * int version; the model is bound to WalletModel and the view may be any MvpView.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.wallet.WalletModel;

public interface GetCacheVersionMvpPresenter<M extends WalletModel, V extends MvpView>
        extends MvpPresenter<V> {
    void getCacheVersion(String type, String address, int version);
}
