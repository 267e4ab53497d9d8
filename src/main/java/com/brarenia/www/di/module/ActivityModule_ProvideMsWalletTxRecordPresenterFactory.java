package com.brarenia.www.di.module;

import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.ui.multisig.MsWalletTxRecordMvpPresenter;
import com.brarenia.www.ui.multisig.MsWalletTxRecordMvpView;
import com.brarenia.www.ui.multisig.MsWalletTxRecordPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out MsWalletTxRecordPresenter as MsWalletTxRecordMvpPresenter through the module's provideMsWalletTxRecordPresenter.
 */
public final class ActivityModule_ProvideMsWalletTxRecordPresenterFactory
        implements Factory<MsWalletTxRecordMvpPresenter<MultiSigModel, MsWalletTxRecordMvpView>> {
    private final ActivityModule module;

    private final Provider<MsWalletTxRecordPresenter<MultiSigModel, MsWalletTxRecordMvpView>> presenterProvider;

    public ActivityModule_ProvideMsWalletTxRecordPresenterFactory(
            ActivityModule module,
            Provider<MsWalletTxRecordPresenter<MultiSigModel, MsWalletTxRecordMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public MsWalletTxRecordMvpPresenter<MultiSigModel, MsWalletTxRecordMvpView> get() {
        return provideMsWalletTxRecordPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideMsWalletTxRecordPresenterFactory create(
            ActivityModule module,
            Provider<MsWalletTxRecordPresenter<MultiSigModel, MsWalletTxRecordMvpView>> presenterProvider) {
        return new ActivityModule_ProvideMsWalletTxRecordPresenterFactory(module, presenterProvider);
    }

    public static MsWalletTxRecordMvpPresenter<MultiSigModel, MsWalletTxRecordMvpView> provideMsWalletTxRecordPresenter(
            ActivityModule instance,
            MsWalletTxRecordPresenter<MultiSigModel, MsWalletTxRecordMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideMsWalletTxRecordPresenter(presenter));
    }
}
