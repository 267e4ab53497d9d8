/*
 * Builds GetCacheVersionPresenter instances from five providers. The model, scheduler provider and
 * composite disposable go to the constructor, and EthModel and CoinModel are set afterwards
 * through the members injector's static setters. Each get() call pulls a value from every provider
 * and returns a new presenter. newInstance() performs only the constructor step, so a presenter
 * obtained that way has no EthModel or CoinModel until they are injected separately.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetCacheVersionPresenter_Factory<M extends WalletModel, V extends GetCacheVersionMvpView> implements Factory<GetCacheVersionPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<EthModel> mEthModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  public GetCacheVersionPresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<EthModel> mEthModelProvider, Provider<CoinModel> mCoinModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  @Override
  public GetCacheVersionPresenter<M, V> get() {
    // Construction must come first, because the two field injections below write into the instance
    // it returns.
    GetCacheVersionPresenter<M, V> instance = newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    GetCacheVersionPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    GetCacheVersionPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    return instance;
  }

  // Only stores the providers; no provider is called until get() runs.
  public static <M extends WalletModel, V extends GetCacheVersionMvpView> GetCacheVersionPresenter_Factory<M, V> create(
      Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<EthModel> mEthModelProvider, Provider<CoinModel> mCoinModelProvider) {
    return new GetCacheVersionPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider, mEthModelProvider, mCoinModelProvider);
  }

  public static <M extends WalletModel, V extends GetCacheVersionMvpView> GetCacheVersionPresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new GetCacheVersionPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
