/*
 * Dagger factory that builds an EosResourcePresenter and fills its injected fields. It holds nine
 * providers: three supply the constructor arguments and six supply fields. Four of those fields
 * are set through the XRP send-confirm injector and two belong to the EOS presenter. get
 * constructs first and then injects, since field injection needs the instance. newInstance alone
 * returns a presenter whose injected fields are still unset.
 */
package com.brarenia.www.ui.wallet.coins.eos;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmPresenter_MembersInjector;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class EosResourcePresenter_Factory<M extends XrpModel, V extends EosResourceMvpView> implements Factory<EosResourcePresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<BtcModel> mBtcModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  /**
   * Feeds the CoinModel set through the XRP send-confirm injector.
   */
  private final Provider<CoinModel> mCoinModelProvider;

  /**
   * Feeds the EOS presenter's own mCoinModel field.
   */
  private final Provider<CoinModel> mCoinModelProvider2;

  private final Provider<WalletModel> mWalletModelProvider;

  public EosResourcePresenter_Factory(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<BtcModel> mBtcModelProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<XrpModel> mXrpModelProvider,
      Provider<CoinModel> mCoinModelProvider,
      Provider<CoinModel> mCoinModelProvider2,
      Provider<WalletModel> mWalletModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mBtcModelProvider = mBtcModelProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mCoinModelProvider2 = mCoinModelProvider2;
    this.mWalletModelProvider = mWalletModelProvider;
  }

  @Override
  public EosResourcePresenter<M, V> get() {
    // Each call builds a new presenter and asks every provider once, so any sharing of the
    // returned objects is decided by the providers, not here.
    EosResourcePresenter<M, V> instance = newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    XrpAccountSendConfirmPresenter_MembersInjector.injectMBtcModel(instance, mBtcModelProvider.get());
    XrpAccountSendConfirmPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    XrpAccountSendConfirmPresenter_MembersInjector.injectMXrpModel(instance, mXrpModelProvider.get());
    // Superclass fields are set before the EOS presenter's own fields. The two CoinModel writes go
    // through different injectors, one per class.
    XrpAccountSendConfirmPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    EosResourcePresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider2.get());
    EosResourcePresenter_MembersInjector.injectMWalletModel(instance, mWalletModelProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; nothing is created until get is called.
   */
  public static <M extends XrpModel, V extends EosResourceMvpView> EosResourcePresenter_Factory<M, V> create(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<BtcModel> mBtcModelProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<XrpModel> mXrpModelProvider,
      Provider<CoinModel> mCoinModelProvider,
      Provider<CoinModel> mCoinModelProvider2,
      Provider<WalletModel> mWalletModelProvider) {
    return new EosResourcePresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider, mBtcModelProvider, mEthModelProvider, mXrpModelProvider, mCoinModelProvider, mCoinModelProvider2, mWalletModelProvider);
  }

  /**
   * Runs just the constructor and leaves the injected fields unset until an injector fills them.
   */
  public static <M extends XrpModel, V extends EosResourceMvpView> EosResourcePresenter<M, V> newInstance(M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new EosResourcePresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
