/*
 * Dagger factory that builds SetColdWalletPresenter from three providers; get() takes a model, a
 * scheduler provider and a disposable container from them on each call and passes them to the
 * constructor.
 */
package com.brarenia.www.ui.wallet.manage;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.wallet.WalletModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SetColdWalletPresenter_Factory<M extends WalletModel, V extends SetColdWalletMvpView> implements Factory<SetColdWalletPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public SetColdWalletPresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public SetColdWalletPresenter<M, V> get() {
    return newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  /**
   * Static entry the component uses to wrap its providers; the type parameters are fixed where it
   * is called.
   */
  public static <M extends WalletModel, V extends SetColdWalletMvpView> SetColdWalletPresenter_Factory<M, V> create(
      Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new SetColdWalletPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Builds the presenter from arguments that are already resolved, without going through the
   * providers.
   */
  public static <M extends WalletModel, V extends SetColdWalletMvpView> SetColdWalletPresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new SetColdWalletPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
