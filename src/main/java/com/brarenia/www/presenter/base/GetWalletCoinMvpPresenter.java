/*
 * Presenter contract joining the wallet check and the coin check, for screens that need both.
 */
package com.brarenia.www.presenter.base;

import com.brarenia.www.common.base.model.Model;

public interface GetWalletCoinMvpPresenter<M extends Model, V extends GetWalletCoinMvpView>
        extends GetWalletMvpPresenter<M, V>, GetCoinMvpPresenter<M, V> {

}
