package com.brarenia.www.di.module;

import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.ui.multisig.MsTxDetailMvpView;
import com.brarenia.www.ui.multisig.trx.MsTxTrxMvpPresenter;
import com.brarenia.www.ui.multisig.trx.MsTxTrxPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out MsTxTrxPresenter as MsTxTrxMvpPresenter through the module's provideMsTxTrxPresenter.
 */
public final class ActivityModule_ProvideMsTxTrxPresenterFactory
        implements Factory<MsTxTrxMvpPresenter<MultiSigModel, MsTxDetailMvpView>> {
    private final ActivityModule module;

    private final Provider<MsTxTrxPresenter<MultiSigModel, MsTxDetailMvpView>> presenterProvider;

    public ActivityModule_ProvideMsTxTrxPresenterFactory(
            ActivityModule module,
            Provider<MsTxTrxPresenter<MultiSigModel, MsTxDetailMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public MsTxTrxMvpPresenter<MultiSigModel, MsTxDetailMvpView> get() {
        return provideMsTxTrxPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideMsTxTrxPresenterFactory create(
            ActivityModule module,
            Provider<MsTxTrxPresenter<MultiSigModel, MsTxDetailMvpView>> presenterProvider) {
        return new ActivityModule_ProvideMsTxTrxPresenterFactory(module, presenterProvider);
    }

    public static MsTxTrxMvpPresenter<MultiSigModel, MsTxDetailMvpView> provideMsTxTrxPresenter(
            ActivityModule instance,
            MsTxTrxPresenter<MultiSigModel, MsTxDetailMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideMsTxTrxPresenter(presenter));
    }
}
