package com.brarenia.www.di.module;

import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.ui.multisig.MsDeployEthMvpPresenter;
import com.brarenia.www.ui.multisig.MsDeployEthMvpView;
import com.brarenia.www.ui.multisig.MsDeployEthPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out MsDeployEthPresenter as MsDeployEthMvpPresenter through the module's provideMsDeployEthPresenter.
 */
public final class ActivityModule_ProvideMsDeployEthPresenterFactory
        implements Factory<MsDeployEthMvpPresenter<EthModel, MsDeployEthMvpView>> {
    private final ActivityModule module;

    private final Provider<MsDeployEthPresenter<EthModel, MsDeployEthMvpView>> presenterProvider;

    public ActivityModule_ProvideMsDeployEthPresenterFactory(
            ActivityModule module,
            Provider<MsDeployEthPresenter<EthModel, MsDeployEthMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public MsDeployEthMvpPresenter<EthModel, MsDeployEthMvpView> get() {
        return provideMsDeployEthPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideMsDeployEthPresenterFactory create(
            ActivityModule module,
            Provider<MsDeployEthPresenter<EthModel, MsDeployEthMvpView>> presenterProvider) {
        return new ActivityModule_ProvideMsDeployEthPresenterFactory(module, presenterProvider);
    }

    public static MsDeployEthMvpPresenter<EthModel, MsDeployEthMvpView> provideMsDeployEthPresenter(
            ActivityModule instance,
            MsDeployEthPresenter<EthModel, MsDeployEthMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideMsDeployEthPresenter(presenter));
    }
}
