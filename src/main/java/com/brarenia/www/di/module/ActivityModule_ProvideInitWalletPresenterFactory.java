package com.brarenia.www.di.module;

import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.ui.wallet.init.InitWalletMvpPresenter;
import com.brarenia.www.ui.wallet.init.InitWalletMvpView;
import com.brarenia.www.ui.wallet.init.InitWalletPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out InitWalletPresenter as InitWalletMvpPresenter through the module's provideInitWalletPresenter.
 */
public final class ActivityModule_ProvideInitWalletPresenterFactory
        implements Factory<InitWalletMvpPresenter<WalletModel, InitWalletMvpView>> {
    private final ActivityModule module;

    private final Provider<InitWalletPresenter<WalletModel, InitWalletMvpView>> presenterProvider;

    public ActivityModule_ProvideInitWalletPresenterFactory(
            ActivityModule module,
            Provider<InitWalletPresenter<WalletModel, InitWalletMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public InitWalletMvpPresenter<WalletModel, InitWalletMvpView> get() {
        return provideInitWalletPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideInitWalletPresenterFactory create(
            ActivityModule module,
            Provider<InitWalletPresenter<WalletModel, InitWalletMvpView>> presenterProvider) {
        return new ActivityModule_ProvideInitWalletPresenterFactory(module, presenterProvider);
    }

    public static InitWalletMvpPresenter<WalletModel, InitWalletMvpView> provideInitWalletPresenter(
            ActivityModule instance,
            InitWalletPresenter<WalletModel, InitWalletMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideInitWalletPresenter(presenter));
    }
}
