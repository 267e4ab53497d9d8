/*
 * Builds a fully injected EthDeFiPresenter on each get(). It first constructs the presenter from
 * the model, scheduler and disposable providers. It then sets the coin and Eth model fields
 * through the superclass injector, and finally sets this class's wallet model and its own Eth
 * model field. Field setters can only run once the constructed instance exists. Nothing is cached,
 * so every get() returns a new presenter filled with fresh provider values. Two EthModel providers
 * are kept because the presenter has two Eth model fields, each filled independently.
 */
package com.brarenia.www.ui.wallet.coins.eth;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmPresenter_MembersInjector;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class EthDeFiPresenter_Factory<M extends EthModel, V extends EthDeFiMvpView>
    implements Factory<EthDeFiPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  private final Provider<WalletModel> mWalletModelProvider;

  /**
   * Feeds the EthModel field declared in EthDeFiPresenter, while mEthModelProvider feeds the one
   * set through the superclass injector.
   */
  private final Provider<EthModel> mDeFiEthModelProvider;

  public EthDeFiPresenter_Factory(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<CoinModel> mCoinModelProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<WalletModel> mWalletModelProvider,
      Provider<EthModel> mDeFiEthModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mWalletModelProvider = mWalletModelProvider;
    this.mDeFiEthModelProvider = mDeFiEthModelProvider;
  }

  @Override
  public EthDeFiPresenter<M, V> get() {
    // Constructor injection happens first and field injection second, so the injected fields are
    // unset while the constructor body runs.
    EthDeFiPresenter<M, V> instance =
        newInstance(
            modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    EthAccountSendConfirmPresenter_MembersInjector.injectMCoinModel(
        instance, mCoinModelProvider.get());
    EthAccountSendConfirmPresenter_MembersInjector.injectMEthModel(
        instance, mEthModelProvider.get());
    EthDeFiPresenter_MembersInjector.injectMWalletModel(instance, mWalletModelProvider.get());
    EthDeFiPresenter_MembersInjector.injectMEthModel(instance, mDeFiEthModelProvider.get());
    return instance;
  }

  public static <M extends EthModel, V extends EthDeFiMvpView>
      EthDeFiPresenter_Factory<M, V> create(
          Provider<M> modelProvider,
          Provider<SchedulerProvider> schedulerProvider,
          Provider<CompositeDisposable> compositeDisposableProvider,
          Provider<CoinModel> mCoinModelProvider,
          Provider<EthModel> mEthModelProvider,
          Provider<WalletModel> mWalletModelProvider,
          Provider<EthModel> mDeFiEthModelProvider) {
    return new EthDeFiPresenter_Factory<M, V>(
        modelProvider,
        schedulerProvider,
        compositeDisposableProvider,
        mCoinModelProvider,
        mEthModelProvider,
        mWalletModelProvider,
        mDeFiEthModelProvider);
  }

  /**
   * Returns a presenter with no fields injected. Callers using this directly must set the models
   * themselves.
   */
  public static <M extends EthModel, V extends EthDeFiMvpView> EthDeFiPresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new EthDeFiPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
