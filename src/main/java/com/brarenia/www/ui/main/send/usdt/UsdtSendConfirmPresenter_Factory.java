/*
 * Creates UsdtSendConfirmPresenter instances for Dagger. Each get() first calls the constructor
 * with the model, scheduler provider and disposable container, then sets the CoinModel and
 * EthModel fields through UtxoSendConfirmPresenter's members injector. Every provider is asked for
 * a value on each call, so any sharing across instances depends on how those providers are scoped.
 */
package com.brarenia.www.ui.main.send.usdt;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.ui.main.send.utxo.UtxoSendConfirmPresenter_MembersInjector;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class UsdtSendConfirmPresenter_Factory<M extends BtcModel, V extends UsdtSendConfirmMvpView>
    implements Factory<UsdtSendConfirmPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  public UsdtSendConfirmPresenter_Factory(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<CoinModel> mCoinModelProvider,
      Provider<EthModel> mEthModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mEthModelProvider = mEthModelProvider;
  }

  @Override
  public UsdtSendConfirmPresenter<M, V> get() {
    UsdtSendConfirmPresenter<M, V> instance =
        newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    // Field injection happens only after construction, so the constructor cannot rely on the coin
    // or Ethereum model.
    UtxoSendConfirmPresenter_MembersInjector.injectMCoinModel(
        instance, mCoinModelProvider.get());
    UtxoSendConfirmPresenter_MembersInjector.injectMEthModel(
        instance, mEthModelProvider.get());
    return instance;
  }

  /**
   * Static entry point that only stores the five providers; no presenter is created until get()
   * runs.
   */
  public static <M extends BtcModel, V extends UsdtSendConfirmMvpView>
      UsdtSendConfirmPresenter_Factory<M, V> create(
          Provider<M> modelProvider,
          Provider<SchedulerProvider> schedulerProvider,
          Provider<CompositeDisposable> compositeDisposableProvider,
          Provider<CoinModel> mCoinModelProvider,
          Provider<EthModel> mEthModelProvider) {
    return new UsdtSendConfirmPresenter_Factory<M, V>(
        modelProvider,
        schedulerProvider,
        compositeDisposableProvider,
        mCoinModelProvider,
        mEthModelProvider);
  }

  /**
   * Calls only the constructor and performs no field injection, so a presenter made here lacks the
   * coin and Ethereum models unless they are injected separately.
   */
  public static <M extends BtcModel, V extends UsdtSendConfirmMvpView>
      UsdtSendConfirmPresenter<M, V> newInstance(
          M btcModel,
          SchedulerProvider schedulerProvider,
          CompositeDisposable compositeDisposable) {
    return new UsdtSendConfirmPresenter<M, V>(
        btcModel, schedulerProvider, compositeDisposable);
  }
}
