package com.brarenia.www.di.module;

import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.ui.main.send.account.ca.CaDeployTrxMvpPresenter;
import com.brarenia.www.ui.main.send.account.ca.CaDeployTrxMvpView;
import com.brarenia.www.ui.main.send.account.ca.CaDeployTrxPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out CaDeployTrxPresenter as CaDeployTrxMvpPresenter through the module's provideCaDeployTrxPresenter.
 */
public final class ActivityModule_ProvideCaDeployTrxPresenterFactory
        implements Factory<CaDeployTrxMvpPresenter<XrpModel, CaDeployTrxMvpView>> {
    private final ActivityModule module;

    private final Provider<CaDeployTrxPresenter<XrpModel, CaDeployTrxMvpView>> presenterProvider;

    public ActivityModule_ProvideCaDeployTrxPresenterFactory(
            ActivityModule module,
            Provider<CaDeployTrxPresenter<XrpModel, CaDeployTrxMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public CaDeployTrxMvpPresenter<XrpModel, CaDeployTrxMvpView> get() {
        return provideCaDeployTrxPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideCaDeployTrxPresenterFactory create(
            ActivityModule module,
            Provider<CaDeployTrxPresenter<XrpModel, CaDeployTrxMvpView>> presenterProvider) {
        return new ActivityModule_ProvideCaDeployTrxPresenterFactory(module, presenterProvider);
    }

    public static CaDeployTrxMvpPresenter<XrpModel, CaDeployTrxMvpView> provideCaDeployTrxPresenter(
            ActivityModule instance,
            CaDeployTrxPresenter<XrpModel, CaDeployTrxMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideCaDeployTrxPresenter(presenter));
    }
}
