/*
 * Builds DownloadPresenter instances for Dagger. get() takes the model, scheduler provider and
 * disposable container from its providers and passes them straight to the presenter's constructor,
 * with no member-injection step. Each get() call constructs a new presenter. create only stores
 * the providers, and newInstance is the plain constructor call for use without providers.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.app.AppModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class DownloadPresenter_Factory<M extends AppModel, V extends DownloadMvpView> implements Factory<DownloadPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public DownloadPresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public DownloadPresenter<M, V> get() {
    // All three providers are queried on every call, in constructor-argument order.
    return newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <M extends AppModel, V extends DownloadMvpView> DownloadPresenter_Factory<M, V> create(
      Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new DownloadPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Gives the same presenter as get() but takes already resolved arguments instead of providers.
   */
  public static <M extends AppModel, V extends DownloadMvpView> DownloadPresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new DownloadPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
