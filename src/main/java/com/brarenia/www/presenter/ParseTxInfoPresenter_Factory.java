/*
 * Dagger factory that builds a ParseTxInfoPresenter and then fills its injected fields. get
 * constructs the presenter with the model, scheduler provider and disposable container through
 * newInstance. It then sets the base-level EthModel, this class's EthModel, the coin model, the
 * wallet model and the XRP model, in that order. create only stores providers, so nothing is
 * resolved until get runs.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.presenter.base.BaseParseTxPresenter_MembersInjector;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ParseTxInfoPresenter_Factory<M extends BtcModel, V extends ParseTxInfoMvpView>
    implements Factory<ParseTxInfoPresenter<M, V>> {
  /**
   * The generic model M is passed to the constructor; the other model providers feed fields after
   * construction.
   */
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  /**
   * The two EthModel providers target two different fields: the base-level one set through
   * BaseParseTxPresenter_MembersInjector and the one in ParseTxInfoPresenter.
   */
  private final Provider<EthModel> baseEthModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<WalletModel> mWalletModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  public ParseTxInfoPresenter_Factory(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<EthModel> baseEthModelProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<CoinModel> mCoinModelProvider,
      Provider<WalletModel> mWalletModelProvider,
      Provider<XrpModel> mXrpModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.baseEthModelProvider = baseEthModelProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mWalletModelProvider = mWalletModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
  }

  /**
   * Returns a new instance on every call; each provider's get runs exactly once.
   */
  @Override
  public ParseTxInfoPresenter<M, V> get() {
    ParseTxInfoPresenter<M, V> instance =
        newInstance(
            modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    // The base-class field is set before the subclass fields, the same order as in
    // ParseTxInfoPresenter_MembersInjector.
    BaseParseTxPresenter_MembersInjector.injectMEthModel(instance, baseEthModelProvider.get());
    ParseTxInfoPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    ParseTxInfoPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    ParseTxInfoPresenter_MembersInjector.injectMWalletModel(instance, mWalletModelProvider.get());
    ParseTxInfoPresenter_MembersInjector.injectMXrpModel(instance, mXrpModelProvider.get());
    return instance;
  }

  /**
   * Static entry point that only wraps the eight providers.
   */
  public static <M extends BtcModel, V extends ParseTxInfoMvpView>
      ParseTxInfoPresenter_Factory<M, V> create(
          Provider<M> modelProvider,
          Provider<SchedulerProvider> schedulerProvider,
          Provider<CompositeDisposable> compositeDisposableProvider,
          Provider<EthModel> baseEthModelProvider,
          Provider<EthModel> mEthModelProvider,
          Provider<CoinModel> mCoinModelProvider,
          Provider<WalletModel> mWalletModelProvider,
          Provider<XrpModel> mXrpModelProvider) {
    return new ParseTxInfoPresenter_Factory<M, V>(
        modelProvider,
        schedulerProvider,
        compositeDisposableProvider,
        baseEthModelProvider,
        mEthModelProvider,
        mCoinModelProvider,
        mWalletModelProvider,
        mXrpModelProvider);
  }

  /**
   * Builds the instance without field injection; the five model fields stay unset until the inject
   * methods run.
   */
  public static <M extends BtcModel, V extends ParseTxInfoMvpView>
      ParseTxInfoPresenter<M, V> newInstance(
          M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new ParseTxInfoPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
