package com.brarenia.www.di.module;

import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.ui.multisig.MsWalletInfoMvpPresenter;
import com.brarenia.www.ui.multisig.MsWalletInfoMvpView;
import com.brarenia.www.ui.multisig.MsWalletInfoPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out MsWalletInfoPresenter as MsWalletInfoMvpPresenter through the module's provideMsWalletInfoPresenter.
 */
public final class ActivityModule_ProvideMsWalletInfoPresenterFactory
        implements Factory<MsWalletInfoMvpPresenter<EthModel, MsWalletInfoMvpView>> {
    private final ActivityModule module;

    private final Provider<MsWalletInfoPresenter<EthModel, MsWalletInfoMvpView>> presenterProvider;

    public ActivityModule_ProvideMsWalletInfoPresenterFactory(
            ActivityModule module,
            Provider<MsWalletInfoPresenter<EthModel, MsWalletInfoMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public MsWalletInfoMvpPresenter<EthModel, MsWalletInfoMvpView> get() {
        return provideMsWalletInfoPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideMsWalletInfoPresenterFactory create(
            ActivityModule module,
            Provider<MsWalletInfoPresenter<EthModel, MsWalletInfoMvpView>> presenterProvider) {
        return new ActivityModule_ProvideMsWalletInfoPresenterFactory(module, presenterProvider);
    }

    public static MsWalletInfoMvpPresenter<EthModel, MsWalletInfoMvpView> provideMsWalletInfoPresenter(
            ActivityModule instance,
            MsWalletInfoPresenter<EthModel, MsWalletInfoMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideMsWalletInfoPresenter(presenter));
    }
}
