/*
 * Presenter contract for screens that need a coin: isValidCoin reports whether the view supplies
 * one.
 */
package com.brarenia.www.presenter.base;

import com.brarenia.www.common.base.model.Model;
import com.brarenia.www.common.base.presenter.MvpPresenter;

public interface GetCoinMvpPresenter<M extends Model, V extends GetCoinMvpView>
        extends MvpPresenter<V> {
    boolean isValidCoin();
}
