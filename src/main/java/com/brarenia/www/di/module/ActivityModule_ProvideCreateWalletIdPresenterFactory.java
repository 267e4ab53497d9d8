package com.brarenia.www.di.module;

import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.ui.wallet.init.CreateWalletIdMvpPresenter;
import com.brarenia.www.ui.wallet.init.CreateWalletIdMvpView;
import com.brarenia.www.ui.wallet.init.CreateWalletIdPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out CreateWalletIdPresenter as CreateWalletIdMvpPresenter through the module's provideCreateWalletIdPresenter.
 */
public final class ActivityModule_ProvideCreateWalletIdPresenterFactory
        implements Factory<CreateWalletIdMvpPresenter<WalletModel, CreateWalletIdMvpView>> {
    private final ActivityModule module;

    private final Provider<CreateWalletIdPresenter<WalletModel, CreateWalletIdMvpView>> presenterProvider;

    public ActivityModule_ProvideCreateWalletIdPresenterFactory(
            ActivityModule module,
            Provider<CreateWalletIdPresenter<WalletModel, CreateWalletIdMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public CreateWalletIdMvpPresenter<WalletModel, CreateWalletIdMvpView> get() {
        return provideCreateWalletIdPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideCreateWalletIdPresenterFactory create(
            ActivityModule module,
            Provider<CreateWalletIdPresenter<WalletModel, CreateWalletIdMvpView>> presenterProvider) {
        return new ActivityModule_ProvideCreateWalletIdPresenterFactory(module, presenterProvider);
    }

    public static CreateWalletIdMvpPresenter<WalletModel, CreateWalletIdMvpView> provideCreateWalletIdPresenter(
            ActivityModule instance,
            CreateWalletIdPresenter<WalletModel, CreateWalletIdMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideCreateWalletIdPresenter(presenter));
    }
}
