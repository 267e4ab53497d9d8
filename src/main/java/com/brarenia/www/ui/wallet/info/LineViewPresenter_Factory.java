/*
 * Dagger factory for LineViewPresenter, holding providers for the model, scheduler provider and
 * composite disposable. get() draws from all three on each call and builds a new presenter through
 * newInstance; create() only wraps the providers.
 */
package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.app.AppModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class LineViewPresenter_Factory<M extends AppModel, V extends LineViewMvpView>
    implements Factory<LineViewPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public LineViewPresenter_Factory(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public LineViewPresenter<M, V> get() {
    return newInstance(
        modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <M extends AppModel, V extends LineViewMvpView> LineViewPresenter_Factory<M, V> create(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new LineViewPresenter_Factory<M, V>(
        modelProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <M extends AppModel, V extends LineViewMvpView> LineViewPresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new LineViewPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
