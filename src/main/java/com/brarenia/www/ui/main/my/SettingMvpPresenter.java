/*
 * Operations the settings view asks for: building the rows and counting new messages, which answer
 * through SettingMvpView callbacks, and reading the selected locale directly.
 */
package com.brarenia.www.ui.main.my;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.app.AppModel;

import java.util.Locale;

public interface SettingMvpPresenter<M extends AppModel, V extends SettingMvpView> extends MvpPresenter<V> {

    void buildData();

    Locale getSelectedLocale();

    void getNewMsgCount();
}
