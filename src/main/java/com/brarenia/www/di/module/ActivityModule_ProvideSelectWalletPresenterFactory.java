package com.brarenia.www.di.module;

import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.ui.main.send.WalletCoinBalanceMvpPresenter;
import com.brarenia.www.ui.main.send.WalletCoinBalanceMvpView;
import com.brarenia.www.ui.main.send.WalletCoinBalancePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out WalletCoinBalancePresenter as WalletCoinBalanceMvpPresenter through the module's provideSelectWalletPresenter.
 */
public final class ActivityModule_ProvideSelectWalletPresenterFactory
        implements Factory<WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView>> {
    private final ActivityModule module;

    private final Provider<WalletCoinBalancePresenter<EthModel, WalletCoinBalanceMvpView>> presenterProvider;

    public ActivityModule_ProvideSelectWalletPresenterFactory(
            ActivityModule module,
            Provider<WalletCoinBalancePresenter<EthModel, WalletCoinBalanceMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView> get() {
        return provideSelectWalletPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideSelectWalletPresenterFactory create(
            ActivityModule module,
            Provider<WalletCoinBalancePresenter<EthModel, WalletCoinBalanceMvpView>> presenterProvider) {
        return new ActivityModule_ProvideSelectWalletPresenterFactory(module, presenterProvider);
    }

    public static WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView> provideSelectWalletPresenter(
            ActivityModule instance,
            WalletCoinBalancePresenter<EthModel, WalletCoinBalanceMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideSelectWalletPresenter(presenter));
    }
}
