package com.brarenia.www.di.module;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.presenter.GetExchangeRateMvpPresenter;
import com.brarenia.www.presenter.GetExchangeRateMvpView;
import com.brarenia.www.presenter.GetExchangeRatePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out GetExchangeRatePresenter as GetExchangeRateMvpPresenter through the module's provideGetExchangeRatePresenter.
 */
public final class ActivityModule_ProvideGetExchangeRatePresenterFactory
        implements Factory<GetExchangeRateMvpPresenter<AppModel, GetExchangeRateMvpView>> {
    private final ActivityModule module;

    private final Provider<GetExchangeRatePresenter<AppModel, GetExchangeRateMvpView>> presenterProvider;

    public ActivityModule_ProvideGetExchangeRatePresenterFactory(
            ActivityModule module,
            Provider<GetExchangeRatePresenter<AppModel, GetExchangeRateMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public GetExchangeRateMvpPresenter<AppModel, GetExchangeRateMvpView> get() {
        return provideGetExchangeRatePresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideGetExchangeRatePresenterFactory create(
            ActivityModule module,
            Provider<GetExchangeRatePresenter<AppModel, GetExchangeRateMvpView>> presenterProvider) {
        return new ActivityModule_ProvideGetExchangeRatePresenterFactory(module, presenterProvider);
    }

    public static GetExchangeRateMvpPresenter<AppModel, GetExchangeRateMvpView> provideGetExchangeRatePresenter(
            ActivityModule instance,
            GetExchangeRatePresenter<AppModel, GetExchangeRateMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideGetExchangeRatePresenter(presenter));
    }
}
