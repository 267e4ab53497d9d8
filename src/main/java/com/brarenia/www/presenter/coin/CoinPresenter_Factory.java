/*
 * Builds CoinPresenter instances from three providers, for the model, the scheduler provider and
 * the composite disposable. create wraps the providers in a factory. Each get call then reads
 * every provider and passes the values to newInstance. newInstance runs the constructor directly
 * with values the caller already has. CoinPresenter needs nothing injected after construction, so
 * get only constructs.
 */
package com.brarenia.www.presenter.coin;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.coin.CoinModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CoinPresenter_Factory<M extends CoinModel, V extends CoinMvpView> implements Factory<CoinPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public CoinPresenter_Factory(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public CoinPresenter<M, V> get() {
    // Each provider is read again on every call, so whether two presenters share a model or
    // disposable depends on how those providers are scoped.
    return newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  /**
   * Static entry point that captures the providers; no presenter is created until get is called.
   */
  public static <M extends CoinModel, V extends CoinMvpView> CoinPresenter_Factory<M, V> create(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new CoinPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Constructs straight from ready values, bypassing the providers.
   */
  public static <M extends CoinModel, V extends CoinMvpView> CoinPresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new CoinPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
