/*
 * Presenter contract for screens that need a wallet: isValidWallet reports whether the view
 * supplies one.
 */
package com.brarenia.www.presenter.base;

import com.brarenia.www.common.base.model.Model;
import com.brarenia.www.common.base.presenter.MvpPresenter;

public interface GetWalletMvpPresenter<M extends Model, V extends GetWalletMvpView>
        extends MvpPresenter<V> {
    boolean isValidWallet();

}
