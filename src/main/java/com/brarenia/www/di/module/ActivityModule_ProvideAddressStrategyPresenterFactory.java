package com.brarenia.www.di.module;

import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.ui.wallet.manage.SetAddressStrategyMvpPresenter;
import com.brarenia.www.ui.wallet.manage.SetAddressStrategyMvpView;
import com.brarenia.www.ui.wallet.manage.SetAddressStrategyPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out SetAddressStrategyPresenter as SetAddressStrategyMvpPresenter through the module's provideAddressStrategyPresenter.
 */
public final class ActivityModule_ProvideAddressStrategyPresenterFactory
        implements Factory<SetAddressStrategyMvpPresenter<WalletModel, SetAddressStrategyMvpView>> {
    private final ActivityModule module;

    private final Provider<SetAddressStrategyPresenter<WalletModel, SetAddressStrategyMvpView>> presenterProvider;

    public ActivityModule_ProvideAddressStrategyPresenterFactory(
            ActivityModule module,
            Provider<SetAddressStrategyPresenter<WalletModel, SetAddressStrategyMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public SetAddressStrategyMvpPresenter<WalletModel, SetAddressStrategyMvpView> get() {
        return provideAddressStrategyPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideAddressStrategyPresenterFactory create(
            ActivityModule module,
            Provider<SetAddressStrategyPresenter<WalletModel, SetAddressStrategyMvpView>> presenterProvider) {
        return new ActivityModule_ProvideAddressStrategyPresenterFactory(module, presenterProvider);
    }

    public static SetAddressStrategyMvpPresenter<WalletModel, SetAddressStrategyMvpView> provideAddressStrategyPresenter(
            ActivityModule instance,
            SetAddressStrategyPresenter<WalletModel, SetAddressStrategyMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideAddressStrategyPresenter(presenter));
    }
}
