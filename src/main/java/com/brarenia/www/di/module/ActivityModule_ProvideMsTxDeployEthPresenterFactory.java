package com.brarenia.www.di.module;

import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.ui.multisig.MsTxDeployEthMvpPresenter;
import com.brarenia.www.ui.multisig.MsTxDeployEthMvpView;
import com.brarenia.www.ui.multisig.MsTxDeployEthPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out MsTxDeployEthPresenter as MsTxDeployEthMvpPresenter through the module's provideMsTxDeployEthPresenter.
 */
public final class ActivityModule_ProvideMsTxDeployEthPresenterFactory
        implements Factory<MsTxDeployEthMvpPresenter<EthModel, MsTxDeployEthMvpView>> {
    private final ActivityModule module;

    private final Provider<MsTxDeployEthPresenter<EthModel, MsTxDeployEthMvpView>> presenterProvider;

    public ActivityModule_ProvideMsTxDeployEthPresenterFactory(
            ActivityModule module,
            Provider<MsTxDeployEthPresenter<EthModel, MsTxDeployEthMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public MsTxDeployEthMvpPresenter<EthModel, MsTxDeployEthMvpView> get() {
        return provideMsTxDeployEthPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideMsTxDeployEthPresenterFactory create(
            ActivityModule module,
            Provider<MsTxDeployEthPresenter<EthModel, MsTxDeployEthMvpView>> presenterProvider) {
        return new ActivityModule_ProvideMsTxDeployEthPresenterFactory(module, presenterProvider);
    }

    public static MsTxDeployEthMvpPresenter<EthModel, MsTxDeployEthMvpView> provideMsTxDeployEthPresenter(
            ActivityModule instance,
            MsTxDeployEthPresenter<EthModel, MsTxDeployEthMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideMsTxDeployEthPresenter(presenter));
    }
}
