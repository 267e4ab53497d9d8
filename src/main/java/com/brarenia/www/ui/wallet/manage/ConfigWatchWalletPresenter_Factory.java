/*
 * Implements Dagger's Factory for the presenter. get builds the presenter through its constructor
 * from the model, scheduler provider and disposable container, then sets its two model fields
 * through the members injector. Every get call draws a value from all five providers, so whether
 * repeated calls share objects depends on the providers passed in.
 */
package com.brarenia.www.ui.wallet.manage;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ConfigWatchWalletPresenter_Factory<M extends BtcModel, V extends ConfigWatchWalletMvpView> implements Factory<ConfigWatchWalletPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  public ConfigWatchWalletPresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<CoinModel> mCoinModelProvider, Provider<EthModel> mEthModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mEthModelProvider = mEthModelProvider;
  }

  @Override
  public ConfigWatchWalletPresenter<M, V> get() {
    // Constructor arguments are supplied first and field injection follows, so the two model
    // fields are null only inside this method.
    ConfigWatchWalletPresenter<M, V> instance = newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    ConfigWatchWalletPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    ConfigWatchWalletPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    return instance;
  }

  /**
   * Static entry point that wraps the five providers, with M and V fixed by the caller.
   */
  public static <M extends BtcModel, V extends ConfigWatchWalletMvpView> ConfigWatchWalletPresenter_Factory<M, V> create(
      Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<CoinModel> mCoinModelProvider, Provider<EthModel> mEthModelProvider) {
    return new ConfigWatchWalletPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider, mCoinModelProvider, mEthModelProvider);
  }

  /**
   * Builds the presenter without field injection; a caller using this directly must set mCoinModel
   * and mEthModel before fetchQRCodeStrByCoinType is called.
   */
  public static <M extends BtcModel, V extends ConfigWatchWalletMvpView> ConfigWatchWalletPresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new ConfigWatchWalletPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
