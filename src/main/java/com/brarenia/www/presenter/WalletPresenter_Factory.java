/*
 * Creates WalletPresenter instances for Dagger. get() constructs a presenter from the model,
 * scheduler provider and composite disposable providers, then sets the field-injected EthModel
 * through the members injector's static setter. Each call to get() asks all four providers again
 * and returns a new presenter object. create builds the factory from providers, and newInstance
 * builds a presenter from constructor arguments only, which leaves mEthModel null.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class WalletPresenter_Factory<M extends WalletModel, V extends WalletMvpView>
        implements Factory<WalletPresenter<M, V>> {
    private final Provider<M> modelProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<CompositeDisposable> compositeDisposableProvider;

    private final Provider<EthModel> mEthModelProvider;

    public WalletPresenter_Factory(
            Provider<M> modelProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider,
            Provider<EthModel> mEthModelProvider) {
        this.modelProvider = modelProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
        this.mEthModelProvider = mEthModelProvider;
    }

    @Override
    public WalletPresenter<M, V> get() {
        // Construction has to come first, since the field setter writes into this instance.
        WalletPresenter<M, V> instance =
                newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
        WalletPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
        return instance;
    }

    public static <M extends WalletModel, V extends WalletMvpView> WalletPresenter_Factory<M, V> create(
            Provider<M> modelProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider,
            Provider<EthModel> mEthModelProvider) {
        return new WalletPresenter_Factory<M, V>(
                modelProvider, schedulerProvider, compositeDisposableProvider, mEthModelProvider);
    }

    /**
     * Callers using this directly must set mEthModel themselves if they need it.
     */
    public static <M extends WalletModel, V extends WalletMvpView> WalletPresenter<M, V> newInstance(
            M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        return new WalletPresenter<M, V>(model, schedulerProvider, compositeDisposable);
    }
}
