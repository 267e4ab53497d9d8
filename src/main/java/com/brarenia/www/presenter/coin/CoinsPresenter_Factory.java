/*
 * Builds CoinsPresenter instances from five providers. Three providers feed the constructor, and
 * two supply the WalletModel and CoinModel fields. get constructs through newInstance and then
 * sets both fields through CoinsPresenter_MembersInjector's static methods before returning. The
 * presenter is therefore complete before any caller can use it. newInstance alone constructs
 * without those fields, so a presenter made that way must be injected separately.
 */
package com.brarenia.www.presenter.coin;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.wallet.WalletModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CoinsPresenter_Factory<M extends CoinModel, V extends CoinsMvpView> implements Factory<CoinsPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  /**
   * Feeds the presenter's mWalletModel field, which loadCoinsforTab and updateCoinConfigForWallet
   * read.
   */
  private final Provider<WalletModel> mWalletModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  public CoinsPresenter_Factory(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<WalletModel> mWalletModelProvider,
      Provider<CoinModel> mCoinModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mWalletModelProvider = mWalletModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  @Override
  public CoinsPresenter<M, V> get() {
    // The constructor has to run first because the fields exist only on a built instance.
    CoinsPresenter<M, V> instance =
        newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    // Both fields are set before the instance is returned, so mWalletModel is never null once a
    // caller gets the presenter from here.
    CoinsPresenter_MembersInjector.injectMWalletModel(instance, mWalletModelProvider.get());
    CoinsPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    return instance;
  }

  /**
   * Static entry point that captures all five providers; nothing is built until get is called.
   */
  public static <M extends CoinModel, V extends CoinsMvpView> CoinsPresenter_Factory<M, V> create(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<WalletModel> mWalletModelProvider,
      Provider<CoinModel> mCoinModelProvider) {
    return new CoinsPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider, mWalletModelProvider, mCoinModelProvider);
  }

  /**
   * Skips field injection, so mWalletModel and mCoinModel stay null until they are injected
   * separately.
   */
  public static <M extends CoinModel, V extends CoinsMvpView> CoinsPresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new CoinsPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
