package com.brarenia.www.ui.wallet.manage.address;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class WalletAddressPresenter_Factory<M extends BtcModel, V extends WalletAddressMvpView> implements Factory<WalletAddressPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  public WalletAddressPresenter_Factory(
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
  public WalletAddressPresenter<M, V> get() {
    WalletAddressPresenter<M, V> instance = newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    WalletAddressPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    WalletAddressPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    return instance;
  }

  public static <M extends BtcModel, V extends WalletAddressMvpView> WalletAddressPresenter_Factory<M, V> create(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<CoinModel> mCoinModelProvider,
      Provider<EthModel> mEthModelProvider) {
    return new WalletAddressPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider, mCoinModelProvider, mEthModelProvider);
  }

  public static <M extends BtcModel, V extends WalletAddressMvpView> WalletAddressPresenter<M, V> newInstance(M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new WalletAddressPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
