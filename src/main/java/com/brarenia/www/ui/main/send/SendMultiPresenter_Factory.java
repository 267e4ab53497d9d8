/*
 * Builds SendMultiPresenter instances for the dependency graph. The factory keeps providers for
 * the model, the scheduler provider and the disposable container. get pulls one value from each
 * and passes them to the constructor, so every call yields a new presenter unless the caller
 * caches it.
 */
package com.brarenia.www.ui.main.send;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.btc.BtcModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SendMultiPresenter_Factory<M extends BtcModel, V extends SendMultiMvpView> implements Factory<SendMultiPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public SendMultiPresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public SendMultiPresenter<M, V> get() {
    return newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  /**
   * Type parameters are inferred at the call site; the providers are stored, not read, until get
   * is called.
   */
  public static <M extends BtcModel, V extends SendMultiMvpView> SendMultiPresenter_Factory<M, V> create(
      Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new SendMultiPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Builds a presenter directly from ready values, bypassing the providers.
   */
  public static <M extends BtcModel, V extends SendMultiMvpView> SendMultiPresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new SendMultiPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
