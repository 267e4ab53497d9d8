/*
 * Presenter contract for capturing a screenshot of a given Android view.
 */
package com.brarenia.www.presenter;

import android.view.View;

import com.brarenia.www.common.base.presenter.MvpPresenter;

public interface ShotMvpPresenter<V extends ShotMvpView> extends MvpPresenter<V> {
    void startShotByView(View view);
}
