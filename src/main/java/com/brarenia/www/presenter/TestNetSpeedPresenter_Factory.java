/*
 * Supplies TestNetSpeedPresenter instances for Dagger. It keeps providers for the app model, the
 * scheduler provider and the disposable container, and each get() resolves all three and hands
 * them to newInstance. The static create only wraps providers, while newInstance builds from
 * values the caller already has.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.app.AppModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class TestNetSpeedPresenter_Factory<M extends AppModel, V extends TestNetSpeedMvpView>
        implements Factory<TestNetSpeedPresenter<M, V>> {
    private final Provider<M> modelProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<CompositeDisposable> compositeDisposableProvider;

    public TestNetSpeedPresenter_Factory(
            Provider<M> modelProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        this.modelProvider = modelProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public TestNetSpeedPresenter<M, V> get() {
        // Order matches the presenter constructor: model, then scheduler provider, then disposable
        // container. Each call returns a new presenter, so its counters and timer flag start at
        // zero.
        return newInstance(
                modelProvider.get(),
                schedulerProvider.get(),
                compositeDisposableProvider.get());
    }

    public static <M extends AppModel, V extends TestNetSpeedMvpView>
            TestNetSpeedPresenter_Factory<M, V> create(
                    Provider<M> modelProvider,
                    Provider<SchedulerProvider> schedulerProvider,
                    Provider<CompositeDisposable> compositeDisposableProvider) {
        return new TestNetSpeedPresenter_Factory<M, V>(
                modelProvider, schedulerProvider, compositeDisposableProvider);
    }

    /**
     * Constructs the presenter without providers; the type parameters come from the caller's
     * target type.
     */
    public static <M extends AppModel, V extends TestNetSpeedMvpView>
            TestNetSpeedPresenter<M, V> newInstance(
                    M model,
                    SchedulerProvider schedulerProvider,
                    CompositeDisposable compositeDisposable) {
        return new TestNetSpeedPresenter<M, V>(model, schedulerProvider, compositeDisposable);
    }
}
