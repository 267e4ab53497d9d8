/*
 * Builds an AllTxRecordPresenter in two steps. First the values from the first three providers
 * (model, scheduler provider and CompositeDisposable) go to its constructor. Then the other six
 * providers supply models that are written into its fields, using the same static setters that
 * AllTxRecordPresenter_MembersInjector exposes: the one in BaseParseTxPresenter_MembersInjector
 * first, then this package's own ones. The presenter is therefore complete when get returns. Each
 * get call asks every provider again, so whether objects are shared depends on how those providers
 * are bound.
 */
package com.brarenia.www.ui.main.asset;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.presenter.base.BaseParseTxPresenter_MembersInjector;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class AllTxRecordPresenter_Factory<
        M extends BtcModel, V extends RecentTxRecordMvpView>
    implements Factory<AllTxRecordPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  /**
   * Two EthModel providers are kept apart: this one feeds the setter from
   * BaseParseTxPresenter_MembersInjector, while mEthModelProvider2 feeds the setter in
   * AllTxRecordPresenter_MembersInjector.
   */
  private final Provider<EthModel> mEthModelProvider;

  private final Provider<EthModel> mEthModelProvider2;

  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<MultiSigModel> mMultiSigModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  private final Provider<AppModel> mAppModelProvider;

  public AllTxRecordPresenter_Factory(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<EthModel> mEthModelProvider2,
      Provider<CoinModel> mCoinModelProvider,
      Provider<MultiSigModel> mMultiSigModelProvider,
      Provider<XrpModel> mXrpModelProvider,
      Provider<AppModel> mAppModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mEthModelProvider2 = mEthModelProvider2;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mMultiSigModelProvider = mMultiSigModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
    this.mAppModelProvider = mAppModelProvider;
  }

  @Override
  public AllTxRecordPresenter<M, V> get() {
    // Constructor injection comes first because the field setters below need a live instance to
    // write into.
    AllTxRecordPresenter<M, V> instance =
        newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    // The BaseParseTxPresenter setter runs before the AllTxRecordPresenter one and takes a value
    // from a different provider; keep this order the same as in injectMembers of
    // AllTxRecordPresenter_MembersInjector.
    BaseParseTxPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    AllTxRecordPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider2.get());
    AllTxRecordPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    AllTxRecordPresenter_MembersInjector.injectMMultiSigModel(instance, mMultiSigModelProvider.get());
    AllTxRecordPresenter_MembersInjector.injectMXrpModel(instance, mXrpModelProvider.get());
    AllTxRecordPresenter_MembersInjector.injectMAppModel(instance, mAppModelProvider.get());
    return instance;
  }

  /**
   * Static entry point that only stores the nine providers; no provider is asked for a value until
   * get is called.
   */
  public static <M extends BtcModel, V extends RecentTxRecordMvpView>
      AllTxRecordPresenter_Factory<M, V> create(
          Provider<M> modelProvider,
          Provider<SchedulerProvider> schedulerProvider,
          Provider<CompositeDisposable> compositeDisposableProvider,
          Provider<EthModel> mEthModelProvider,
          Provider<EthModel> mEthModelProvider2,
          Provider<CoinModel> mCoinModelProvider,
          Provider<MultiSigModel> mMultiSigModelProvider,
          Provider<XrpModel> mXrpModelProvider,
          Provider<AppModel> mAppModelProvider) {
    return new AllTxRecordPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider, mEthModelProvider, mEthModelProvider2, mCoinModelProvider, mMultiSigModelProvider, mXrpModelProvider, mAppModelProvider);
  }

  /**
   * Runs only the constructor, so a presenter made here has none of the six model fields set until
   * a members injector fills them.
   */
  public static <M extends BtcModel, V extends RecentTxRecordMvpView>
      AllTxRecordPresenter<M, V> newInstance(
          M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new AllTxRecordPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
