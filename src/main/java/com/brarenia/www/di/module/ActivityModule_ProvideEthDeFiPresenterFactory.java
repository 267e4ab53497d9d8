package com.brarenia.www.di.module;

import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.ui.wallet.coins.eth.EthDeFiMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eth.EthDeFiMvpView;
import com.brarenia.www.ui.wallet.coins.eth.EthDeFiPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out EthDeFiPresenter as EthDeFiMvpPresenter through the module's provideEthDeFiPresenter.
 */
public final class ActivityModule_ProvideEthDeFiPresenterFactory
        implements Factory<EthDeFiMvpPresenter<EthModel, EthDeFiMvpView>> {
    private final ActivityModule module;

    private final Provider<EthDeFiPresenter<EthModel, EthDeFiMvpView>> presenterProvider;

    public ActivityModule_ProvideEthDeFiPresenterFactory(
            ActivityModule module,
            Provider<EthDeFiPresenter<EthModel, EthDeFiMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public EthDeFiMvpPresenter<EthModel, EthDeFiMvpView> get() {
        return provideEthDeFiPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideEthDeFiPresenterFactory create(
            ActivityModule module,
            Provider<EthDeFiPresenter<EthModel, EthDeFiMvpView>> presenterProvider) {
        return new ActivityModule_ProvideEthDeFiPresenterFactory(module, presenterProvider);
    }

    public static EthDeFiMvpPresenter<EthModel, EthDeFiMvpView> provideEthDeFiPresenter(
            ActivityModule instance,
            EthDeFiPresenter<EthModel, EthDeFiMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideEthDeFiPresenter(presenter));
    }
}
