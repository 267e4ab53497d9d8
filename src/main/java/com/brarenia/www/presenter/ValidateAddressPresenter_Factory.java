/*
 * Builds ValidateAddressPresenter instances for Dagger in two steps. The constructor receives the
 * model, scheduler provider and composite disposable, then the Eth and wallet models are written
 * into fields through the members injector's static setters. Each get() call draws a fresh value
 * from all five providers and returns a new presenter, so whether models are shared depends on how
 * the providers are scoped. create builds the factory from providers, and newInstance builds a
 * bare presenter whose injected fields stay null.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ValidateAddressPresenter_Factory<M extends BtcModel, V extends ValidateAddressMvpView>
        implements Factory<ValidateAddressPresenter<M, V>> {
    private final Provider<M> modelProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<CompositeDisposable> compositeDisposableProvider;

    private final Provider<EthModel> mEthModelProvider;

    private final Provider<WalletModel> mWalletModelProvider;

    public ValidateAddressPresenter_Factory(Provider<M> modelProvider,
                                            Provider<SchedulerProvider> schedulerProvider,
                                            Provider<CompositeDisposable> compositeDisposableProvider,
                                            Provider<EthModel> mEthModelProvider, Provider<WalletModel> mWalletModelProvider) {
        this.modelProvider = modelProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
        this.mEthModelProvider = mEthModelProvider;
        this.mWalletModelProvider = mWalletModelProvider;
    }

    @Override
    public ValidateAddressPresenter<M, V> get() {
        // Construction must come first because the field setters need an instance; the two fields
        // stay null until the next two lines run.
        ValidateAddressPresenter<M, V> instance =
                newInstance(
                        modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
        ValidateAddressPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
        ValidateAddressPresenter_MembersInjector.injectMWalletModel(instance, mWalletModelProvider.get());
        return instance;
    }

    public static <M extends BtcModel, V extends ValidateAddressMvpView> ValidateAddressPresenter_Factory<M, V> create(
            Provider<M> modelProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider,
            Provider<EthModel> mEthModelProvider,
            Provider<WalletModel> mWalletModelProvider) {
        return new ValidateAddressPresenter_Factory<M, V>(
                modelProvider, schedulerProvider, compositeDisposableProvider, mEthModelProvider, mWalletModelProvider);
    }

    /**
     * Skips both field injections: mWalletModel has to be set separately, for example through the
     * members injector, before an EOS address is validated.
     */
    public static <M extends BtcModel, V extends ValidateAddressMvpView> ValidateAddressPresenter<M, V> newInstance(
            M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        return new ValidateAddressPresenter<M, V>(model, schedulerProvider, compositeDisposable);
    }
}
