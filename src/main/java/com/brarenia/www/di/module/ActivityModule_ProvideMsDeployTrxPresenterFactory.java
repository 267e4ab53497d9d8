package com.brarenia.www.di.module;

import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.ui.multisig.trx.MsDeployTrxMvpPresenter;
import com.brarenia.www.ui.multisig.trx.MsDeployTrxMvpView;
import com.brarenia.www.ui.multisig.trx.MsDeployTrxPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out MsDeployTrxPresenter as MsDeployTrxMvpPresenter through the module's provideMsDeployTrxPresenter.
 */
public final class ActivityModule_ProvideMsDeployTrxPresenterFactory
        implements Factory<MsDeployTrxMvpPresenter<XrpModel, MsDeployTrxMvpView>> {
    private final ActivityModule module;

    private final Provider<MsDeployTrxPresenter<XrpModel, MsDeployTrxMvpView>> presenterProvider;

    public ActivityModule_ProvideMsDeployTrxPresenterFactory(
            ActivityModule module,
            Provider<MsDeployTrxPresenter<XrpModel, MsDeployTrxMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public MsDeployTrxMvpPresenter<XrpModel, MsDeployTrxMvpView> get() {
        return provideMsDeployTrxPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideMsDeployTrxPresenterFactory create(
            ActivityModule module,
            Provider<MsDeployTrxPresenter<XrpModel, MsDeployTrxMvpView>> presenterProvider) {
        return new ActivityModule_ProvideMsDeployTrxPresenterFactory(module, presenterProvider);
    }

    public static MsDeployTrxMvpPresenter<XrpModel, MsDeployTrxMvpView> provideMsDeployTrxPresenter(
            ActivityModule instance,
            MsDeployTrxPresenter<XrpModel, MsDeployTrxMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideMsDeployTrxPresenter(presenter));
    }
}
