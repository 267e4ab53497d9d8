/*
 * Presenter contract for sending feedback, with a model type bound to AppModel and a
 * FeedbackMvpView.
 */
package com.brarenia.www.ui.main.my;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.app.AppModel;

public interface FeedbackMvpPresenter<M extends AppModel, V extends FeedbackMvpView> extends MvpPresenter<V> {

    void sendFeeback();
}
