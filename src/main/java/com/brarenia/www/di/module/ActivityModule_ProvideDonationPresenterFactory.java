package com.brarenia.www.di.module;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.ui.main.my.DonationMvpPresenter;
import com.brarenia.www.ui.main.my.DonationMvpView;
import com.brarenia.www.ui.main.my.DonationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out DonationPresenter as DonationMvpPresenter through the module's provideDonationPresenter.
 */
public final class ActivityModule_ProvideDonationPresenterFactory
        implements Factory<DonationMvpPresenter<CoinModel, DonationMvpView>> {
    private final ActivityModule module;

    private final Provider<DonationPresenter<CoinModel, DonationMvpView>> presenterProvider;

    public ActivityModule_ProvideDonationPresenterFactory(
            ActivityModule module,
            Provider<DonationPresenter<CoinModel, DonationMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public DonationMvpPresenter<CoinModel, DonationMvpView> get() {
        return provideDonationPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideDonationPresenterFactory create(
            ActivityModule module,
            Provider<DonationPresenter<CoinModel, DonationMvpView>> presenterProvider) {
        return new ActivityModule_ProvideDonationPresenterFactory(module, presenterProvider);
    }

    public static DonationMvpPresenter<CoinModel, DonationMvpView> provideDonationPresenter(
            ActivityModule instance,
            DonationPresenter<CoinModel, DonationMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideDonationPresenter(presenter));
    }
}
