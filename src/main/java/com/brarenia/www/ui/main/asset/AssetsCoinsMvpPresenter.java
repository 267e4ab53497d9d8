/*
 * Presenter contract tied to a CoinModel type and an AssetsCoinsMvpView, with a single load call
 * for the view's coins.
 */
package com.brarenia.www.ui.main.asset;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.coin.CoinModel;

public interface AssetsCoinsMvpPresenter<M extends CoinModel, V extends AssetsCoinsMvpView> extends MvpPresenter<V> {

    /**
     * 加载当前钱包的币种列表数据，用于资产展示
     */
    void loadCoinsForAssets();
}
