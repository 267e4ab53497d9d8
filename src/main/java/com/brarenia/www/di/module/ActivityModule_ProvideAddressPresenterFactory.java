package com.brarenia.www.di.module;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.presenter.AddressMvpPresenter;
import com.brarenia.www.presenter.AddressMvpView;
import com.brarenia.www.presenter.AddressPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out AddressPresenter as AddressMvpPresenter through the module's provideAddressPresenter.
 */
public final class ActivityModule_ProvideAddressPresenterFactory
        implements Factory<AddressMvpPresenter<CoinModel, AddressMvpView>> {
    private final ActivityModule module;

    private final Provider<AddressPresenter<CoinModel, AddressMvpView>> presenterProvider;

    public ActivityModule_ProvideAddressPresenterFactory(
            ActivityModule module,
            Provider<AddressPresenter<CoinModel, AddressMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public AddressMvpPresenter<CoinModel, AddressMvpView> get() {
        return provideAddressPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideAddressPresenterFactory create(
            ActivityModule module,
            Provider<AddressPresenter<CoinModel, AddressMvpView>> presenterProvider) {
        return new ActivityModule_ProvideAddressPresenterFactory(module, presenterProvider);
    }

    public static AddressMvpPresenter<CoinModel, AddressMvpView> provideAddressPresenter(
            ActivityModule instance,
            AddressPresenter<CoinModel, AddressMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideAddressPresenter(presenter));
    }
}
