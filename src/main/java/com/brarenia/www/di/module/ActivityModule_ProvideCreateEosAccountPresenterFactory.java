package com.brarenia.www.di.module;

import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.ui.wallet.coins.eos.CheckEosAccountMvpView;
import com.brarenia.www.ui.wallet.coins.eos.CreateEosAccountMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eos.CreateEosAccountPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out CreateEosAccountPresenter as CreateEosAccountMvpPresenter through the module's provideCreateEosAccountPresenter.
 */
public final class ActivityModule_ProvideCreateEosAccountPresenterFactory
        implements Factory<CreateEosAccountMvpPresenter<WalletModel, CheckEosAccountMvpView>> {
    private final ActivityModule module;

    private final Provider<CreateEosAccountPresenter<WalletModel, CheckEosAccountMvpView>> presenterProvider;

    public ActivityModule_ProvideCreateEosAccountPresenterFactory(
            ActivityModule module,
            Provider<CreateEosAccountPresenter<WalletModel, CheckEosAccountMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public CreateEosAccountMvpPresenter<WalletModel, CheckEosAccountMvpView> get() {
        return provideCreateEosAccountPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideCreateEosAccountPresenterFactory create(
            ActivityModule module,
            Provider<CreateEosAccountPresenter<WalletModel, CheckEosAccountMvpView>> presenterProvider) {
        return new ActivityModule_ProvideCreateEosAccountPresenterFactory(module, presenterProvider);
    }

    public static CreateEosAccountMvpPresenter<WalletModel, CheckEosAccountMvpView> provideCreateEosAccountPresenter(
            ActivityModule instance,
            CreateEosAccountPresenter<WalletModel, CheckEosAccountMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideCreateEosAccountPresenter(presenter));
    }
}
