/*
 * Builds CheckCoinWalletPresenter instances for Dagger. get() first constructs the presenter from
 * the model, scheduler provider and disposable container. It then fills the five model fields
 * through the static setters of CheckCoinWalletPresenter_MembersInjector, so a presenter from this
 * factory is complete only after both steps. Each get() call queries every one of the eight
 * providers and returns a new presenter, and the factory itself keeps no instance. create only
 * wraps the providers, while newInstance is the bare constructor call.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CheckCoinWalletPresenter_Factory<M extends CoinModel, V extends CheckCoinWalletMvpView> implements Factory<CheckCoinWalletPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<WalletModel> mWalletModelProvider;

  private final Provider<BtcModel> mBtcModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  /**
   * modelProvider supplies the generic M passed to the constructor, while this provider separately
   * fills the mCoinModel field; nothing here requires the two to yield the same object.
   */
  private final Provider<CoinModel> mCoinModelProvider;

  public CheckCoinWalletPresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<WalletModel> mWalletModelProvider, Provider<BtcModel> mBtcModelProvider,
      Provider<EthModel> mEthModelProvider, Provider<XrpModel> mXrpModelProvider,
      Provider<CoinModel> mCoinModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mWalletModelProvider = mWalletModelProvider;
    this.mBtcModelProvider = mBtcModelProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  @Override
  public CheckCoinWalletPresenter<M, V> get() {
    // Construction must come first because the injector setters need an existing instance to write
    // into.
    CheckCoinWalletPresenter<M, V> instance = newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    // These five setters are plain field assignments, so their order among themselves does not
    // change the result.
    CheckCoinWalletPresenter_MembersInjector.injectMWalletModel(instance, mWalletModelProvider.get());
    CheckCoinWalletPresenter_MembersInjector.injectMBtcModel(instance, mBtcModelProvider.get());
    CheckCoinWalletPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    CheckCoinWalletPresenter_MembersInjector.injectMXrpModel(instance, mXrpModelProvider.get());
    CheckCoinWalletPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; no dependency is requested until get() runs.
   */
  public static <M extends CoinModel, V extends CheckCoinWalletMvpView> CheckCoinWalletPresenter_Factory<M, V> create(
      Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<WalletModel> mWalletModelProvider, Provider<BtcModel> mBtcModelProvider,
      Provider<EthModel> mEthModelProvider, Provider<XrpModel> mXrpModelProvider,
      Provider<CoinModel> mCoinModelProvider) {
    return new CheckCoinWalletPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider, mWalletModelProvider, mBtcModelProvider, mEthModelProvider, mXrpModelProvider, mCoinModelProvider);
  }

  /**
   * Stops after the constructor: unlike get(), it does not touch the five model fields that the
   * injector assigns.
   */
  public static <M extends CoinModel, V extends CheckCoinWalletMvpView> CheckCoinWalletPresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new CheckCoinWalletPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
