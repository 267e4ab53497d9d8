/*
 * Presenter contract for fetching remote configuration, checking for an app update and recording
 * an update dismissal.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.app.AppModel;

public interface UpdateMvpPresenter<M extends AppModel, V extends UpdateMvpView>
    extends MvpPresenter<V> {

  void getConfig();

  void checkUpdate(boolean force);

  void setUpdateCancelTime();
}
