/*
 * Builds WalletTxRecordPresenter instances for Dagger. get() first constructs the presenter from a
 * model, a SchedulerProvider and a CompositeDisposable, and only then assigns the EthModel,
 * CoinModel and XrpModel fields through the member injectors. The base presenter's EthModel field
 * is filled through BaseParseTxPresenter_MembersInjector, and after that this class's own fields
 * are filled through WalletTxRecordPresenter_MembersInjector. The seven providers are stored at
 * construction, and every get() call asks each of them again, so whether a call yields fresh or
 * shared objects depends on how those providers are scoped.
 */
package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.presenter.base.BaseParseTxPresenter_MembersInjector;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class WalletTxRecordPresenter_Factory<M extends BtcModel, V extends WalletTxRecordMvpView> implements Factory<WalletTxRecordPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  /**
   * Supplies the EthModel handed to BaseParseTxPresenter_MembersInjector.
   */
  private final Provider<EthModel> mEthModelProvider;

  /**
   * Supplies the EthModel handed to WalletTxRecordPresenter_MembersInjector; it is a separate
   * provider from mEthModelProvider, so the two assignments come from distinct get() calls.
   */
  private final Provider<EthModel> mEthModelProvider2;

  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  public WalletTxRecordPresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<EthModel> mEthModelProvider, Provider<EthModel> mEthModelProvider2,
      Provider<CoinModel> mCoinModelProvider, Provider<XrpModel> mXrpModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mEthModelProvider2 = mEthModelProvider2;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
  }

  @Override
  public WalletTxRecordPresenter<M, V> get() {
    // Constructor arguments come first; the injected fields below have not been assigned by
    // injection when the constructor runs, so the constructor cannot rely on them.
    WalletTxRecordPresenter<M, V> instance = newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    // The base injector runs before this class's injector; if both calls reach the same field, the
    // value from mEthModelProvider2 is the one kept.
    BaseParseTxPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    WalletTxRecordPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider2.get());
    WalletTxRecordPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    WalletTxRecordPresenter_MembersInjector.injectMXrpModel(instance, mXrpModelProvider.get());
    return instance;
  }

  public static <M extends BtcModel, V extends WalletTxRecordMvpView> WalletTxRecordPresenter_Factory<M, V> create(
      Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<EthModel> mEthModelProvider, Provider<EthModel> mEthModelProvider2,
      Provider<CoinModel> mCoinModelProvider, Provider<XrpModel> mXrpModelProvider) {
    return new WalletTxRecordPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider, mEthModelProvider, mEthModelProvider2, mCoinModelProvider, mXrpModelProvider);
  }

  /**
   * Only calls the constructor; a caller using this directly gets a presenter whose injected model
   * fields stay unassigned until a members injector runs.
   */
  public static <M extends BtcModel, V extends WalletTxRecordMvpView> WalletTxRecordPresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new WalletTxRecordPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
