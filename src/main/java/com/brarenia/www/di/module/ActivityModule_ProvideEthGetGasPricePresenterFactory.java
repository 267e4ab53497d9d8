package com.brarenia.www.di.module;

import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.presenter.eth.EthGetGasPriceMvpPresenter;
import com.brarenia.www.presenter.eth.EthGetGasPriceMvpView;
import com.brarenia.www.presenter.eth.EthGetGasPricePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out EthGetGasPricePresenter as EthGetGasPriceMvpPresenter through the module's provideEthGetGasPricePresenter.
 */
public final class ActivityModule_ProvideEthGetGasPricePresenterFactory
        implements Factory<EthGetGasPriceMvpPresenter<EthModel, EthGetGasPriceMvpView>> {
    private final ActivityModule module;

    private final Provider<EthGetGasPricePresenter<EthModel, EthGetGasPriceMvpView>> presenterProvider;

    public ActivityModule_ProvideEthGetGasPricePresenterFactory(
            ActivityModule module,
            Provider<EthGetGasPricePresenter<EthModel, EthGetGasPriceMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public EthGetGasPriceMvpPresenter<EthModel, EthGetGasPriceMvpView> get() {
        return provideEthGetGasPricePresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideEthGetGasPricePresenterFactory create(
            ActivityModule module,
            Provider<EthGetGasPricePresenter<EthModel, EthGetGasPriceMvpView>> presenterProvider) {
        return new ActivityModule_ProvideEthGetGasPricePresenterFactory(module, presenterProvider);
    }

    public static EthGetGasPriceMvpPresenter<EthModel, EthGetGasPriceMvpView> provideEthGetGasPricePresenter(
            ActivityModule instance,
            EthGetGasPricePresenter<EthModel, EthGetGasPriceMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideEthGetGasPricePresenter(presenter));
    }
}
