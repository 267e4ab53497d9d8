package com.brarenia.www.di.module;

import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.presenter.eth.EthWalletMvpPresenter;
import com.brarenia.www.presenter.eth.EthWalletMvpView;
import com.brarenia.www.presenter.eth.EthWalletPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out EthWalletPresenter as EthWalletMvpPresenter through the module's provideEthWalletPresenter.
 */
public final class ActivityModule_ProvideEthWalletPresenterFactory
        implements Factory<EthWalletMvpPresenter<EthModel, EthWalletMvpView>> {
    private final ActivityModule module;

    private final Provider<EthWalletPresenter<EthModel, EthWalletMvpView>> presenterProvider;

    public ActivityModule_ProvideEthWalletPresenterFactory(
            ActivityModule module,
            Provider<EthWalletPresenter<EthModel, EthWalletMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public EthWalletMvpPresenter<EthModel, EthWalletMvpView> get() {
        return provideEthWalletPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideEthWalletPresenterFactory create(
            ActivityModule module,
            Provider<EthWalletPresenter<EthModel, EthWalletMvpView>> presenterProvider) {
        return new ActivityModule_ProvideEthWalletPresenterFactory(module, presenterProvider);
    }

    public static EthWalletMvpPresenter<EthModel, EthWalletMvpView> provideEthWalletPresenter(
            ActivityModule instance,
            EthWalletPresenter<EthModel, EthWalletMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideEthWalletPresenter(presenter));
    }
}
