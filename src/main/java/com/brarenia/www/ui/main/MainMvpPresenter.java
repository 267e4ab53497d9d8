package com.brarenia.www.ui.main;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.app.db.entity.Msg;

import java.util.List;

/**
 * M only bounds the model to AppModel; neither method takes or returns it.
 */
public interface MainMvpPresenter<M extends AppModel, V extends MainMvpView> extends MvpPresenter<V> {
    void loadPopupMsgs();

    void updateMsgsShowMode(List<Msg> list);
}
