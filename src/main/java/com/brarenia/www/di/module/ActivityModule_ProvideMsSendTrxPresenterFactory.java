package com.brarenia.www.di.module;

import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.ui.multisig.trx.MsSendTrxMvpPresenter;
import com.brarenia.www.ui.multisig.trx.MsSendTrxMvpView;
import com.brarenia.www.ui.multisig.trx.MsSendTrxPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out MsSendTrxPresenter as MsSendTrxMvpPresenter through the module's provideMsSendTrxPresenter.
 */
public final class ActivityModule_ProvideMsSendTrxPresenterFactory
        implements Factory<MsSendTrxMvpPresenter<MultiSigModel, MsSendTrxMvpView>> {
    private final ActivityModule module;

    private final Provider<MsSendTrxPresenter<MultiSigModel, MsSendTrxMvpView>> presenterProvider;

    public ActivityModule_ProvideMsSendTrxPresenterFactory(
            ActivityModule module,
            Provider<MsSendTrxPresenter<MultiSigModel, MsSendTrxMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public MsSendTrxMvpPresenter<MultiSigModel, MsSendTrxMvpView> get() {
        return provideMsSendTrxPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideMsSendTrxPresenterFactory create(
            ActivityModule module,
            Provider<MsSendTrxPresenter<MultiSigModel, MsSendTrxMvpView>> presenterProvider) {
        return new ActivityModule_ProvideMsSendTrxPresenterFactory(module, presenterProvider);
    }

    public static MsSendTrxMvpPresenter<MultiSigModel, MsSendTrxMvpView> provideMsSendTrxPresenter(
            ActivityModule instance,
            MsSendTrxPresenter<MultiSigModel, MsSendTrxMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideMsSendTrxPresenter(presenter));
    }
}
