/*
 * Presenter contract that adds nothing to MvpPresenter beyond binding the model type to AppModel
 * and the view to EmptyMvpView.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.app.AppModel;

public interface EmptyMvpPresenter<M extends AppModel, V extends EmptyMvpView>
        extends MvpPresenter<V> {
}
