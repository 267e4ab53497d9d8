package com.brarenia.www.di.module;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.presenter.CheckCoinWalletMvpPresenter;
import com.brarenia.www.presenter.CheckCoinWalletMvpView;
import com.brarenia.www.presenter.CheckCoinWalletPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out CheckCoinWalletPresenter as CheckCoinWalletMvpPresenter through the module's provideEthCheckCoinWalletPresenter.
 */
public final class ActivityModule_ProvideEthCheckCoinWalletPresenterFactory
        implements Factory<CheckCoinWalletMvpPresenter<CoinModel, CheckCoinWalletMvpView>> {
    private final ActivityModule module;

    private final Provider<CheckCoinWalletPresenter<CoinModel, CheckCoinWalletMvpView>> presenterProvider;

    public ActivityModule_ProvideEthCheckCoinWalletPresenterFactory(
            ActivityModule module,
            Provider<CheckCoinWalletPresenter<CoinModel, CheckCoinWalletMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public CheckCoinWalletMvpPresenter<CoinModel, CheckCoinWalletMvpView> get() {
        return provideEthCheckCoinWalletPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideEthCheckCoinWalletPresenterFactory create(
            ActivityModule module,
            Provider<CheckCoinWalletPresenter<CoinModel, CheckCoinWalletMvpView>> presenterProvider) {
        return new ActivityModule_ProvideEthCheckCoinWalletPresenterFactory(module, presenterProvider);
    }

    public static CheckCoinWalletMvpPresenter<CoinModel, CheckCoinWalletMvpView> provideEthCheckCoinWalletPresenter(
            ActivityModule instance,
            CheckCoinWalletPresenter<CoinModel, CheckCoinWalletMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideEthCheckCoinWalletPresenter(presenter));
    }
}
