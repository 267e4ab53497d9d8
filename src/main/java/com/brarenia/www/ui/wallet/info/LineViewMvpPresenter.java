/*
 * Presenter contract for the price panel: persisting whether the chart is open, a single market
 * request, and recurring market refreshes.
 */
package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.app.AppModel;

public interface LineViewMvpPresenter<M extends AppModel, V extends LineViewMvpView> extends MvpPresenter<V> {

    void setLineViewOpened(boolean isLineViewOpened);

    boolean isLineViewOpened();

    void getMarket();

    void refreshMarket();
}
