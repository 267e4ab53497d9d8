/*
 * Supplies ShotPresenter instances for Dagger from two providers, the scheduler provider and the
 * disposable container. get() reads both and delegates to newInstance, while create only stores
 * the providers for later calls.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.common.rx.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ShotPresenter_Factory<V extends ShotMvpView>
        implements Factory<ShotPresenter<V>> {
    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<CompositeDisposable> compositeDisposableProvider;

    public ShotPresenter_Factory(
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public ShotPresenter<V> get() {
        // Each call asks both providers again and constructs a new ShotPresenter from what they
        // return.
        return newInstance(schedulerProvider.get(), compositeDisposableProvider.get());
    }

    public static <V extends ShotMvpView> ShotPresenter_Factory<V> create(
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        return new ShotPresenter_Factory<V>(schedulerProvider, compositeDisposableProvider);
    }

    /**
     * Constructs the presenter from dependencies that are already resolved, with no providers
     * involved.
     */
    public static <V extends ShotMvpView> ShotPresenter<V> newInstance(
            SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        return new ShotPresenter<V>(schedulerProvider, compositeDisposable);
    }
}
