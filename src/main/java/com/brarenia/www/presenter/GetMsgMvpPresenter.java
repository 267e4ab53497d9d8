/*
 * Declares the presenter contract for fetching new messages, with a single getNewMsg action.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.base.view.MvpView;
import com.brarenia.www.model.app.AppModel;

public interface GetMsgMvpPresenter<M extends AppModel, V extends MvpView> extends MvpPresenter<V> {
    void getNewMsg();
}
