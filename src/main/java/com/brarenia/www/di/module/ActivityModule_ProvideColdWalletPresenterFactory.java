package com.brarenia.www.di.module;

import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.ui.wallet.manage.SetColdWalletMvpPresenter;
import com.brarenia.www.ui.wallet.manage.SetColdWalletMvpView;
import com.brarenia.www.ui.wallet.manage.SetColdWalletPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out SetColdWalletPresenter as SetColdWalletMvpPresenter through the module's provideColdWalletPresenter.
 */
public final class ActivityModule_ProvideColdWalletPresenterFactory
        implements Factory<SetColdWalletMvpPresenter<WalletModel, SetColdWalletMvpView>> {
    private final ActivityModule module;

    private final Provider<SetColdWalletPresenter<WalletModel, SetColdWalletMvpView>> presenterProvider;

    public ActivityModule_ProvideColdWalletPresenterFactory(
            ActivityModule module,
            Provider<SetColdWalletPresenter<WalletModel, SetColdWalletMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public SetColdWalletMvpPresenter<WalletModel, SetColdWalletMvpView> get() {
        return provideColdWalletPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideColdWalletPresenterFactory create(
            ActivityModule module,
            Provider<SetColdWalletPresenter<WalletModel, SetColdWalletMvpView>> presenterProvider) {
        return new ActivityModule_ProvideColdWalletPresenterFactory(module, presenterProvider);
    }

    public static SetColdWalletMvpPresenter<WalletModel, SetColdWalletMvpView> provideColdWalletPresenter(
            ActivityModule instance,
            SetColdWalletPresenter<WalletModel, SetColdWalletMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideColdWalletPresenter(presenter));
    }
}
