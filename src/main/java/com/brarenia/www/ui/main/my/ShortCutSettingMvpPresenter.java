/*
 * Presenter contract for reading and setting whether a shortcut is shown, beside the base
 * MvpPresenter methods.
 */
package com.brarenia.www.ui.main.my;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.app.AppModel;

public interface ShortCutSettingMvpPresenter<M extends AppModel, V extends MvpView> extends MvpPresenter<V> {

    boolean isShortcutShown();

    void setShortcutShown(boolean isShown);
}
