/*
 * Supplies a CoinsMvpPresenter over CoinModel and CoinsMvpView to a Dagger graph. get() pulls a
 * CoinsPresenter from presenterProvider and hands it to ActivityModule.provideTabsPresenter,
 * returning that method's result once it has been checked for null.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.presenter.coin.CoinsMvpPresenter;
import com.brarenia.www.presenter.coin.CoinsMvpView;
import com.brarenia.www.presenter.coin.CoinsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideTabsPresenterFactory
        implements Factory<CoinsMvpPresenter<CoinModel, CoinsMvpView>> {
    private final ActivityModule module;

    /**
     * Source of the concrete CoinsPresenter, consulted anew for every get() call.
     */
    private final Provider<CoinsPresenter<CoinModel, CoinsMvpView>> presenterProvider;

    public ActivityModule_ProvideTabsPresenterFactory(
            ActivityModule module,
            Provider<CoinsPresenter<CoinModel, CoinsMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public CoinsMvpPresenter<CoinModel, CoinsMvpView> get() {
        return provideTabsPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideTabsPresenterFactory create(
            ActivityModule module,
            Provider<CoinsPresenter<CoinModel, CoinsMvpView>> presenterProvider) {
        return new ActivityModule_ProvideTabsPresenterFactory(module, presenterProvider);
    }

    /**
     * Static version of the provision step, shared by get() and usable with any module and
     * presenter.
     */
    public static CoinsMvpPresenter<CoinModel, CoinsMvpView> provideTabsPresenter(
            ActivityModule instance,
            CoinsPresenter<CoinModel, CoinsMvpView> presenter) {
        // A null from provideTabsPresenter causes a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.provideTabsPresenter(presenter));
    }
}
