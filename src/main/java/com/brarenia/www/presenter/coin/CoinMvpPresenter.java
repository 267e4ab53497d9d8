/*
 * Declares the presenter contract for loading a single coin by its type, tied to a coin model and
 * a coin view.
 */
package com.brarenia.www.presenter.coin;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.utils.CoinType;

public interface CoinMvpPresenter<M extends CoinModel, V extends CoinMvpView> extends
        MvpPresenter<V> {
    /**
     * Implementations report the outcome through the view's loadCoinSuccess or loadCoinFail.
     */
    void loadCoinByType(CoinType coinType);
}
