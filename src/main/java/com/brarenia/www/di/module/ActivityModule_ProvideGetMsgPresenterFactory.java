package com.brarenia.www.di.module;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.presenter.GetMsgMvpPresenter;
import com.brarenia.www.presenter.GetMsgMvpView;
import com.brarenia.www.presenter.GetMsgPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out GetMsgPresenter as GetMsgMvpPresenter through the module's provideGetMsgPresenter.
 */
public final class ActivityModule_ProvideGetMsgPresenterFactory
        implements Factory<GetMsgMvpPresenter<AppModel, GetMsgMvpView>> {
    private final ActivityModule module;

    private final Provider<GetMsgPresenter<AppModel, GetMsgMvpView>> presenterProvider;

    public ActivityModule_ProvideGetMsgPresenterFactory(
            ActivityModule module,
            Provider<GetMsgPresenter<AppModel, GetMsgMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public GetMsgMvpPresenter<AppModel, GetMsgMvpView> get() {
        return provideGetMsgPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideGetMsgPresenterFactory create(
            ActivityModule module,
            Provider<GetMsgPresenter<AppModel, GetMsgMvpView>> presenterProvider) {
        return new ActivityModule_ProvideGetMsgPresenterFactory(module, presenterProvider);
    }

    public static GetMsgMvpPresenter<AppModel, GetMsgMvpView> provideGetMsgPresenter(
            ActivityModule instance,
            GetMsgPresenter<AppModel, GetMsgMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideGetMsgPresenter(presenter));
    }
}
