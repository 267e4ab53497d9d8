/*
 * Builds WalletInfoPresenter instances for Dagger. get() calls the constructor with the model,
 * scheduler provider and composite disposable, then sets the injected fields from the remaining
 * providers. Fields are injected in a fixed order: first the base presenter's mEthModel through
 * BaseParseTxPresenter_MembersInjector, then this presenter's mBtcModel, mCoinModel, mXrpModel and
 * its own mEthModel. Each get() call creates a new presenter and asks every provider for a value
 * again.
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

public final class WalletInfoPresenter_Factory<M extends EthModel, V extends WalletInfoMvpView> implements Factory<WalletInfoPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  /**
   * Feeds the mEthModel field declared on the base presenter. mEthModelProvider2 feeds the field
   * of the same name on WalletInfoPresenter, so the two fields are set separately.
   */
  private final Provider<EthModel> mEthModelProvider;

  private final Provider<BtcModel> mBtcModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  private final Provider<EthModel> mEthModelProvider2;

  public WalletInfoPresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<EthModel> mEthModelProvider, Provider<BtcModel> mBtcModelProvider,
      Provider<CoinModel> mCoinModelProvider, Provider<XrpModel> mXrpModelProvider,
      Provider<EthModel> mEthModelProvider2) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mBtcModelProvider = mBtcModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
    this.mEthModelProvider2 = mEthModelProvider2;
  }

  @Override
  public WalletInfoPresenter<M, V> get() {
    // Construction has to come first because every field injector writes into the finished
    // instance.
    WalletInfoPresenter<M, V> instance = newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    BaseParseTxPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    WalletInfoPresenter_MembersInjector.injectMBtcModel(instance, mBtcModelProvider.get());
    WalletInfoPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    WalletInfoPresenter_MembersInjector.injectMXrpModel(instance, mXrpModelProvider.get());
    WalletInfoPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider2.get());
    return instance;
  }

  /**
   * Only stores the eight providers; no presenter is built until get() is called.
   */
  public static <M extends EthModel, V extends WalletInfoMvpView> WalletInfoPresenter_Factory<M, V> create(
      Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<EthModel> mEthModelProvider, Provider<BtcModel> mBtcModelProvider,
      Provider<CoinModel> mCoinModelProvider, Provider<XrpModel> mXrpModelProvider,
      Provider<EthModel> mEthModelProvider2) {
    return new WalletInfoPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider, mEthModelProvider, mBtcModelProvider, mCoinModelProvider, mXrpModelProvider, mEthModelProvider2);
  }

  /**
   * Runs only the constructor, so an instance built here has none of the injected model fields
   * set; get() fills them in afterwards.
   */
  public static <M extends EthModel, V extends WalletInfoMvpView> WalletInfoPresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new WalletInfoPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
