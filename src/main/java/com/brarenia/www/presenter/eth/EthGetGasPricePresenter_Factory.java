/*
 * Dagger factory that builds EthGetGasPricePresenter from three providers. create stores the
 * providers, and each get() call pulls one value from every provider and builds a new presenter
 * through newInstance. The factory keeps no instance of its own, so any reuse of presenters
 * depends on the component that calls it.
 */
package com.brarenia.www.presenter.eth;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.eth.EthModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class EthGetGasPricePresenter_Factory<M extends EthModel, V extends EthGetGasPriceMvpView> implements
        Factory<EthGetGasPricePresenter<M, V>> {
    private final Provider<M> modelProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<CompositeDisposable> compositeDisposableProvider;

    public EthGetGasPricePresenter_Factory(Provider<M> modelProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        this.modelProvider = modelProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public EthGetGasPricePresenter<M, V> get() {
        // Asks each provider for a value on every call, in the order model, scheduler, disposable.
        return newInstance(modelProvider.get(), schedulerProvider.get(),
                compositeDisposableProvider.get());
    }

    /**
     * Wraps the given providers without calling them; no dependency is resolved until get() runs.
     */
    public static <M extends EthModel, V extends EthGetGasPriceMvpView> EthGetGasPricePresenter_Factory<M, V> create(
            Provider<M> modelProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        return new EthGetGasPricePresenter_Factory<>(modelProvider, schedulerProvider,
                compositeDisposableProvider);
    }

    /**
     * Builds a presenter straight from ready values, with no providers involved. get() uses it,
     * and other callers can use it too.
     */
    public static <M extends EthModel, V extends EthGetGasPriceMvpView> EthGetGasPricePresenter<M, V> newInstance(
            M model, SchedulerProvider schedulerProvider,
            CompositeDisposable compositeDisposable) {
        return new EthGetGasPricePresenter<>(model, schedulerProvider, compositeDisposable);
    }
}
