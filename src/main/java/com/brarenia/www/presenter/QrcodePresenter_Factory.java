/*
 * Builds QrcodePresenter instances for Dagger. The factory holds three providers, and each get()
 * call reads a value from every provider and passes them to newInstance, which calls the
 * presenter's constructor. create only wraps the providers without calling them, so no dependency
 * is resolved until get() runs.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.app.AppModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class QrcodePresenter_Factory<M extends AppModel, V extends QrcodeMvpView>
        implements Factory<QrcodePresenter<M, V>> {
    private final Provider<M> modelProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<CompositeDisposable> compositeDisposableProvider;

    public QrcodePresenter_Factory(
            Provider<M> modelProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        this.modelProvider = modelProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public QrcodePresenter<M, V> get() {
        // Providers are read in constructor-parameter order: model, then scheduler provider, then
        // disposable container. Each call constructs a new presenter from whatever those providers
        // return at that moment.
        return newInstance(
                modelProvider.get(),
                schedulerProvider.get(),
                compositeDisposableProvider.get());
    }

    public static <M extends AppModel, V extends QrcodeMvpView>
            QrcodePresenter_Factory<M, V> create(
                    Provider<M> modelProvider,
                    Provider<SchedulerProvider> schedulerProvider,
                    Provider<CompositeDisposable> compositeDisposableProvider) {
        return new QrcodePresenter_Factory<M, V>(
                modelProvider, schedulerProvider, compositeDisposableProvider);
    }

    /**
     * Constructs the presenter directly from dependencies the caller already holds, skipping the
     * providers.
     */
    public static <M extends AppModel, V extends QrcodeMvpView>
            QrcodePresenter<M, V> newInstance(
                    M model,
                    SchedulerProvider schedulerProvider,
                    CompositeDisposable compositeDisposable) {
        return new QrcodePresenter<M, V>(model, schedulerProvider, compositeDisposable);
    }
}
