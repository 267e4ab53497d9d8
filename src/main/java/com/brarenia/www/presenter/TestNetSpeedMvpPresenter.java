/*
 * Presenter contract for starting a network speed test, parameterised by the app model type as
 * well as the view.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.app.AppModel;

public interface TestNetSpeedMvpPresenter<M extends AppModel, V extends TestNetSpeedMvpView>
        extends MvpPresenter<V> {
    void startTestNetSpeedTimer();
}
