package com.brarenia.www.common.base.view;

import com.brarenia.www.common.base.presenter.MvpPresenter;

import java.util.List;

/**
 * Injection and presenter bookkeeping shared by screens, fragments and dialogs: injectComponent()
 * fills the @Inject fields, getMvpPresenter() names the main presenter, and every presenter added
 * is attached to the view and detached with it.
 */
public interface BaseInjectControl<P extends MvpPresenter> {

    void injectComponent();

    P getMvpPresenter();

    void addPresenter(MvpPresenter mvpPresenter);

    List<MvpPresenter> getPresenters();

    void attachPresenters();

    void detachPresenters();
}
