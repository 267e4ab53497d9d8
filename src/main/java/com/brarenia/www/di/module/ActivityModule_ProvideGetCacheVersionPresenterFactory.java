package com.brarenia.www.di.module;

import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.presenter.GetCacheVersionMvpPresenter;
import com.brarenia.www.presenter.GetCacheVersionMvpView;
import com.brarenia.www.presenter.GetCacheVersionPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out GetCacheVersionPresenter as GetCacheVersionMvpPresenter through the module's provideGetCacheVersionPresenter.
 */
public final class ActivityModule_ProvideGetCacheVersionPresenterFactory
        implements Factory<GetCacheVersionMvpPresenter<WalletModel, GetCacheVersionMvpView>> {
    private final ActivityModule module;

    private final Provider<GetCacheVersionPresenter<WalletModel, GetCacheVersionMvpView>> presenterProvider;

    public ActivityModule_ProvideGetCacheVersionPresenterFactory(
            ActivityModule module,
            Provider<GetCacheVersionPresenter<WalletModel, GetCacheVersionMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public GetCacheVersionMvpPresenter<WalletModel, GetCacheVersionMvpView> get() {
        return provideGetCacheVersionPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideGetCacheVersionPresenterFactory create(
            ActivityModule module,
            Provider<GetCacheVersionPresenter<WalletModel, GetCacheVersionMvpView>> presenterProvider) {
        return new ActivityModule_ProvideGetCacheVersionPresenterFactory(module, presenterProvider);
    }

    public static GetCacheVersionMvpPresenter<WalletModel, GetCacheVersionMvpView> provideGetCacheVersionPresenter(
            ActivityModule instance,
            GetCacheVersionPresenter<WalletModel, GetCacheVersionMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideGetCacheVersionPresenter(presenter));
    }
}
