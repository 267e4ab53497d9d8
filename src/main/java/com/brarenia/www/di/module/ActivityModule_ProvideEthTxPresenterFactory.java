package com.brarenia.www.di.module;

import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.presenter.eth.EthTxMvpPresenter;
import com.brarenia.www.presenter.eth.EthTxMvpView;
import com.brarenia.www.presenter.eth.EthTxPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out EthTxPresenter as EthTxMvpPresenter through the module's provideEthTxPresenter.
 */
public final class ActivityModule_ProvideEthTxPresenterFactory
        implements Factory<EthTxMvpPresenter<EthModel, EthTxMvpView>> {
    private final ActivityModule module;

    private final Provider<EthTxPresenter<EthModel, EthTxMvpView>> presenterProvider;

    public ActivityModule_ProvideEthTxPresenterFactory(
            ActivityModule module,
            Provider<EthTxPresenter<EthModel, EthTxMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public EthTxMvpPresenter<EthModel, EthTxMvpView> get() {
        return provideEthTxPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideEthTxPresenterFactory create(
            ActivityModule module,
            Provider<EthTxPresenter<EthModel, EthTxMvpView>> presenterProvider) {
        return new ActivityModule_ProvideEthTxPresenterFactory(module, presenterProvider);
    }

    public static EthTxMvpPresenter<EthModel, EthTxMvpView> provideEthTxPresenter(
            ActivityModule instance,
            EthTxPresenter<EthModel, EthTxMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideEthTxPresenter(presenter));
    }
}
