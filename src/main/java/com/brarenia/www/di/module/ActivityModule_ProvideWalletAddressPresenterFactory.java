/*
 * Supplies the wallet-address presenter interface, typed over BtcModel and WalletAddressMvpView,
 * to a Dagger graph. create builds the factory from a module and a provider. get() then resolves a
 * WalletAddressPresenter and returns ActivityModule.provideWalletAddressPresenter's result for it.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.ui.wallet.manage.address.WalletAddressMvpPresenter;
import com.brarenia.www.ui.wallet.manage.address.WalletAddressMvpView;
import com.brarenia.www.ui.wallet.manage.address.WalletAddressPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideWalletAddressPresenterFactory
        implements Factory<WalletAddressMvpPresenter<BtcModel, WalletAddressMvpView>> {
    /**
     * Its provideWalletAddressPresenter method decides what object is returned for the interface.
     */
    private final ActivityModule module;

    private final Provider<WalletAddressPresenter<BtcModel, WalletAddressMvpView>> presenterProvider;

    public ActivityModule_ProvideWalletAddressPresenterFactory(
            ActivityModule module,
            Provider<WalletAddressPresenter<BtcModel, WalletAddressMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public WalletAddressMvpPresenter<BtcModel, WalletAddressMvpView> get() {
        // Each call goes through the provider and the module again, as this factory caches
        // nothing.
        return provideWalletAddressPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideWalletAddressPresenterFactory create(
            ActivityModule module,
            Provider<WalletAddressPresenter<BtcModel, WalletAddressMvpView>> presenterProvider) {
        return new ActivityModule_ProvideWalletAddressPresenterFactory(module, presenterProvider);
    }

    public static WalletAddressMvpPresenter<BtcModel, WalletAddressMvpView> provideWalletAddressPresenter(
            ActivityModule instance,
            WalletAddressPresenter<BtcModel, WalletAddressMvpView> presenter) {
        // The null check throws a NullPointerException instead of passing on a null from the
        // module method.
        return Preconditions.checkNotNullFromProvides(
                instance.provideWalletAddressPresenter(presenter));
    }
}
