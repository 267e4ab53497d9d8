/*
 * Presenter contract: onAttach binds a view of type V, and onDetach releases it.
 */
package com.brarenia.www.common.base.presenter;

import com.brarenia.www.common.base.view.MvpView;

public interface MvpPresenter<V extends MvpView> {

    void onAttach(V mvpView);
    void onDetach();
}
