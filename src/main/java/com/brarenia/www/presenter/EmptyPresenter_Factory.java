/*
 * Builds EmptyPresenter instances for Dagger by resolving the model, scheduler provider and
 * disposable container and calling the constructor directly; there is no field injection. create
 * wraps the three providers without requesting anything from them, and every get() call yields a
 * new presenter. newInstance offers the same construction for callers that already hold the
 * arguments.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.app.AppModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class EmptyPresenter_Factory<M extends AppModel, V extends EmptyMvpView> implements Factory<EmptyPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public EmptyPresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public EmptyPresenter<M, V> get() {
    // Each of the three providers is asked for a value on every call, in the order of the
    // constructor parameters.
    return newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <M extends AppModel, V extends EmptyMvpView> EmptyPresenter_Factory<M, V> create(
      Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new EmptyPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <M extends AppModel, V extends EmptyMvpView> EmptyPresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new EmptyPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
