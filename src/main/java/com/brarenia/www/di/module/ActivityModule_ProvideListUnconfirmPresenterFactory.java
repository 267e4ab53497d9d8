package com.brarenia.www.di.module;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.presenter.ListUnconfirmMvpPresenter;
import com.brarenia.www.presenter.ListUnconfirmMvpView;
import com.brarenia.www.presenter.ListUnconfirmPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out ListUnconfirmPresenter as ListUnconfirmMvpPresenter through the module's provideListUnconfirmPresenter.
 */
public final class ActivityModule_ProvideListUnconfirmPresenterFactory
        implements Factory<ListUnconfirmMvpPresenter<BtcModel, ListUnconfirmMvpView>> {
    private final ActivityModule module;

    private final Provider<ListUnconfirmPresenter<BtcModel, ListUnconfirmMvpView>> presenterProvider;

    public ActivityModule_ProvideListUnconfirmPresenterFactory(
            ActivityModule module,
            Provider<ListUnconfirmPresenter<BtcModel, ListUnconfirmMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ListUnconfirmMvpPresenter<BtcModel, ListUnconfirmMvpView> get() {
        return provideListUnconfirmPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideListUnconfirmPresenterFactory create(
            ActivityModule module,
            Provider<ListUnconfirmPresenter<BtcModel, ListUnconfirmMvpView>> presenterProvider) {
        return new ActivityModule_ProvideListUnconfirmPresenterFactory(module, presenterProvider);
    }

    public static ListUnconfirmMvpPresenter<BtcModel, ListUnconfirmMvpView> provideListUnconfirmPresenter(
            ActivityModule instance,
            ListUnconfirmPresenter<BtcModel, ListUnconfirmMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideListUnconfirmPresenter(presenter));
    }
}
