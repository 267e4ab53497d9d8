package com.brarenia.www.di.module;

import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.ui.main.send.ScanQrcodeMvpPresenter;
import com.brarenia.www.ui.main.send.ScanQrcodeMvpView;
import com.brarenia.www.ui.main.send.ScanQrcodePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out ScanQrcodePresenter as ScanQrcodeMvpPresenter through the module's provideEthAddressPresenter.
 */
public final class ActivityModule_ProvideEthAddressPresenterFactory
        implements Factory<ScanQrcodeMvpPresenter<EthModel, ScanQrcodeMvpView>> {
    private final ActivityModule module;

    private final Provider<ScanQrcodePresenter<EthModel, ScanQrcodeMvpView>> presenterProvider;

    public ActivityModule_ProvideEthAddressPresenterFactory(
            ActivityModule module,
            Provider<ScanQrcodePresenter<EthModel, ScanQrcodeMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ScanQrcodeMvpPresenter<EthModel, ScanQrcodeMvpView> get() {
        return provideEthAddressPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideEthAddressPresenterFactory create(
            ActivityModule module,
            Provider<ScanQrcodePresenter<EthModel, ScanQrcodeMvpView>> presenterProvider) {
        return new ActivityModule_ProvideEthAddressPresenterFactory(module, presenterProvider);
    }

    public static ScanQrcodeMvpPresenter<EthModel, ScanQrcodeMvpView> provideEthAddressPresenter(
            ActivityModule instance,
            ScanQrcodePresenter<EthModel, ScanQrcodeMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideEthAddressPresenter(presenter));
    }
}
