/*
 * Presenter contract for the contact-us screen: a single call that builds the entry list and
 * delivers it to the view.
 */
package com.brarenia.www.ui.main.my;

import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.model.app.AppModel;

public interface ContactUsMvpPresenter<M extends AppModel, V extends ContactUsMvpView> extends MvpPresenter<V> {
    void buildContactsInfo();
}
