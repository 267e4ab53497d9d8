/*
 * Dagger factory that builds a WalletDetailPresenter in two steps: get() calls the three-argument
 * constructor with the model, scheduler provider and disposable container, then passes the new
 * instance to the static setters of WalletDetailPresenter_MembersInjector for the BTC, wallet and
 * coin models. Every provider is asked again on each get() call, so instances are shared only if a
 * provider itself caches them.
 */
package com.brarenia.www.ui.wallet.manage;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.wallet.WalletModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class WalletDetailPresenter_Factory<M extends WalletModel, V extends WalletDetailMvpView> implements Factory<WalletDetailPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<BtcModel> mBtcModelProvider;

  private final Provider<WalletModel> mWalletModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  /**
   * Only stores the six providers; none is called until get(), so building the factory creates no
   * model.
   */
  public WalletDetailPresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<BtcModel> mBtcModelProvider, Provider<WalletModel> mWalletModelProvider,
      Provider<CoinModel> mCoinModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mBtcModelProvider = mBtcModelProvider;
    this.mWalletModelProvider = mWalletModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  @Override
  public WalletDetailPresenter<M, V> get() {
    // Constructor injection runs first, so the three model fields are still unset while the
    // constructor runs and are filled only by the lines below.
    WalletDetailPresenter<M, V> instance = newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    WalletDetailPresenter_MembersInjector.injectMBtcModel(instance, mBtcModelProvider.get());
    // This WalletModel comes from its own provider, separate from modelProvider, so it need not be
    // the same object as the constructor's model.
    WalletDetailPresenter_MembersInjector.injectMWalletModel(instance, mWalletModelProvider.get());
    WalletDetailPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    return instance;
  }

  public static <M extends WalletModel, V extends WalletDetailMvpView> WalletDetailPresenter_Factory<M, V> create(
      Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<BtcModel> mBtcModelProvider, Provider<WalletModel> mWalletModelProvider,
      Provider<CoinModel> mCoinModelProvider) {
    return new WalletDetailPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider, mBtcModelProvider, mWalletModelProvider, mCoinModelProvider);
  }

  /**
   * Builds a presenter from the constructor arguments only; a caller using it directly must inject
   * the three model fields itself.
   */
  public static <M extends WalletModel, V extends WalletDetailMvpView> WalletDetailPresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new WalletDetailPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
