/*
 * Dagger factory for EthWalletPresenter that uses constructor injection only. create stores the
 * three providers. Each get() call resolves one model, one scheduler provider and one composite
 * disposable and builds a new presenter through newInstance, with no caching in the factory
 * itself.
 */
package com.brarenia.www.presenter.eth;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.eth.EthModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class EthWalletPresenter_Factory<M extends EthModel, V extends EthWalletMvpView> implements
        Factory<EthWalletPresenter<M, V>> {
    private final Provider<M> modelProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<CompositeDisposable> compositeDisposableProvider;

    public EthWalletPresenter_Factory(Provider<M> modelProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        this.modelProvider = modelProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public EthWalletPresenter<M, V> get() {
        // Resolves all three dependencies on every call, so each presenter it returns is a
        // separate object.
        return newInstance(modelProvider.get(), schedulerProvider.get(),
                compositeDisposableProvider.get());
    }

    public static <M extends EthModel, V extends EthWalletMvpView> EthWalletPresenter_Factory<M, V> create(
            Provider<M> modelProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        return new EthWalletPresenter_Factory<>(modelProvider, schedulerProvider,
                compositeDisposableProvider);
    }

    /**
     * Builds a presenter directly from ready values; get() uses this after resolving its
     * providers.
     */
    public static <M extends EthModel, V extends EthWalletMvpView> EthWalletPresenter<M, V> newInstance(
            M model, SchedulerProvider schedulerProvider,
            CompositeDisposable compositeDisposable) {
        return new EthWalletPresenter<>(model, schedulerProvider, compositeDisposable);
    }
}
