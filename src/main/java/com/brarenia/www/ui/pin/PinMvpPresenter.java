/*
 * PIN screen presenter contract, adding only the AppModel and PinMvpView type bounds to
 * MvpPresenter.
 */
package com.brarenia.www.ui.pin;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.app.AppModel;

public interface PinMvpPresenter<M extends AppModel, V extends PinMvpView> extends MvpPresenter<V> {
}
