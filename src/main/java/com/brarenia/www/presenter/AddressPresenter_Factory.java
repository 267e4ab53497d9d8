/*
 * Dagger factory for AddressPresenter that builds it in two steps. get() first calls the
 * constructor with the coin model, scheduler provider and CompositeDisposable. It then sets four
 * model fields through the static methods of AddressPresenter_MembersInjector. Every get() asks
 * each provider again and returns a new presenter; the factory itself keeps no instance.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class AddressPresenter_Factory<M extends CoinModel, V extends AddressMvpView> implements Factory<AddressPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<WalletModel> mWalletModelProvider;

  /**
   * The typed model M and the plain CoinModel field come from two separate providers, so they are
   * the same object only if the bindings make them so.
   */
  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<BtcModel> mBtcModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  public AddressPresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<WalletModel> mWalletModelProvider, Provider<CoinModel> mCoinModelProvider,
      Provider<BtcModel> mBtcModelProvider, Provider<EthModel> mEthModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mWalletModelProvider = mWalletModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mBtcModelProvider = mBtcModelProvider;
    this.mEthModelProvider = mEthModelProvider;
  }

  @SuppressWarnings("unchecked")
  @Override
  public AddressPresenter<M, V> get() {
     // Constructor injection happens first, so inside the AddressPresenter constructor the four
     // model fields have not yet been set by this factory and cannot be relied on.
     AddressPresenter<M, V> instance = newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
     // Field injection goes through the injector's static helpers rather than an injector
     // instance; each provider is read once, in this order.
     AddressPresenter_MembersInjector.injectMWalletModel(instance, mWalletModelProvider.get());
     AddressPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
     AddressPresenter_MembersInjector.injectMBtcModel(instance, mBtcModelProvider.get());
     AddressPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
     return instance;
  }

  public static <M extends CoinModel, V extends AddressMvpView> AddressPresenter_Factory<M, V> create(Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider, Provider<WalletModel> mWalletModelProvider, Provider<CoinModel> mCoinModelProvider, Provider<BtcModel> mBtcModelProvider, Provider<EthModel> mEthModelProvider) {
     return new AddressPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider, mWalletModelProvider, mCoinModelProvider, mBtcModelProvider, mEthModelProvider);
  }

  /**
   * Builds the presenter without field injection. A caller using this directly gets the four model
   * fields unset by this path unless it injects them itself, for example with
   * AddressPresenter_MembersInjector.
   */
  public static <M extends CoinModel, V extends AddressMvpView> AddressPresenter<M, V> newInstance(M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
     return new AddressPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
