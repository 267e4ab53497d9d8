/*
 * Creates an AssetsCoinsPresenter by passing one value from each of three providers to its
 * constructor; no field injection follows.
 */
package com.brarenia.www.ui.main.asset;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.coin.CoinModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class AssetsCoinsPresenter_Factory<M extends CoinModel, V extends AssetsCoinsMvpView>
    implements Factory<AssetsCoinsPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public AssetsCoinsPresenter_Factory(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public AssetsCoinsPresenter<M, V> get() {
    // Every get call asks all three providers again; whether the presenter receives shared objects
    // depends on how they are bound.
    return newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <M extends CoinModel, V extends AssetsCoinsMvpView>
      AssetsCoinsPresenter_Factory<M, V> create(
          Provider<M> modelProvider,
          Provider<SchedulerProvider> schedulerProvider,
          Provider<CompositeDisposable> compositeDisposableProvider) {
    // Only stores the providers; nothing is read until get is called.
    return new AssetsCoinsPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <M extends CoinModel, V extends AssetsCoinsMvpView>
      AssetsCoinsPresenter<M, V> newInstance(
          M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    // Skips the providers entirely, for callers that already hold the model, scheduler provider
    // and disposable container.
    return new AssetsCoinsPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
