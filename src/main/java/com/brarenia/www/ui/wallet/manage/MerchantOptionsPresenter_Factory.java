/*
 * Builds MerchantOptionsPresenter instances from three providers. Each get() pulls a model, a
 * scheduler provider and a CompositeDisposable from them and passes them to the presenter's
 * constructor. create wraps the providers in a factory, while newInstance builds a presenter
 * directly from values that are already in hand.
 */
package com.brarenia.www.ui.wallet.manage;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.wallet.WalletModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MerchantOptionsPresenter_Factory<M extends WalletModel, V extends MerchantOptionsMvpView> implements Factory<MerchantOptionsPresenter<M, V>> {
  private final Provider<M> modelProvider;
  private final Provider<SchedulerProvider> schedulerProvider;
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public MerchantOptionsPresenter_Factory(Provider<M> modelProvider,
  Provider<SchedulerProvider> schedulerProvider,
  Provider<CompositeDisposable> compositeDisposableProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public MerchantOptionsPresenter<M, V> get() {
    // Every call asks each provider again, so whether presenters share a model or disposable
    // container depends entirely on how those providers are scoped.
    return newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <M extends WalletModel, V extends MerchantOptionsMvpView> MerchantOptionsPresenter_Factory<M, V> create(Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
    return new MerchantOptionsPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Skips the providers for callers that already hold the three dependencies, and calls the same
   * constructor that get() uses.
   */
  public static <M extends WalletModel, V extends MerchantOptionsMvpView> MerchantOptionsPresenter<M, V> newInstance(M apiIHelper, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new MerchantOptionsPresenter<M, V>(apiIHelper, schedulerProvider, compositeDisposable);
  }
}
