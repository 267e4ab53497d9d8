package com.brarenia.www.di.module;

import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.ui.main.send.account.ca.CaDeployEthMvpPresenter;
import com.brarenia.www.ui.main.send.account.ca.CaDeployEthMvpView;
import com.brarenia.www.ui.main.send.account.ca.CaDeployEthPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out CaDeployEthPresenter as CaDeployEthMvpPresenter through the module's provideCaDeployEthPresenter.
 */
public final class ActivityModule_ProvideCaDeployEthPresenterFactory
        implements Factory<CaDeployEthMvpPresenter<EthModel, CaDeployEthMvpView>> {
    private final ActivityModule module;

    private final Provider<CaDeployEthPresenter<EthModel, CaDeployEthMvpView>> presenterProvider;

    public ActivityModule_ProvideCaDeployEthPresenterFactory(
            ActivityModule module,
            Provider<CaDeployEthPresenter<EthModel, CaDeployEthMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public CaDeployEthMvpPresenter<EthModel, CaDeployEthMvpView> get() {
        return provideCaDeployEthPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideCaDeployEthPresenterFactory create(
            ActivityModule module,
            Provider<CaDeployEthPresenter<EthModel, CaDeployEthMvpView>> presenterProvider) {
        return new ActivityModule_ProvideCaDeployEthPresenterFactory(module, presenterProvider);
    }

    public static CaDeployEthMvpPresenter<EthModel, CaDeployEthMvpView> provideCaDeployEthPresenter(
            ActivityModule instance,
            CaDeployEthPresenter<EthModel, CaDeployEthMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideCaDeployEthPresenter(presenter));
    }
}
