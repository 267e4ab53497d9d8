/*
 * Dagger factory for BalancePresenter. get() first builds the presenter through its constructor
 * with the wallet model, scheduler provider and CompositeDisposable. It then fills five model
 * fields (ETH, XRP, coin, wallet, multisig) with the static setters of
 * BalancePresenter_MembersInjector. Each get() pulls fresh values from every provider and returns
 * a new presenter without caching it.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class BalancePresenter_Factory<M extends WalletModel, V extends BalanceMvpView> implements Factory<BalancePresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<EthModel> mEthModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  /**
   * The constructor's M and the mWalletModel field come from two separate providers and are the
   * same object only if the bindings supply the same one.
   */
  private final Provider<WalletModel> mWalletModelProvider;

  private final Provider<MultiSigModel> mMultiSigModelProvider;

  public BalancePresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<EthModel> mEthModelProvider, Provider<XrpModel> mXrpModelProvider,
      Provider<CoinModel> mCoinModelProvider, Provider<WalletModel> mWalletModelProvider,
      Provider<MultiSigModel> mMultiSigModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mWalletModelProvider = mWalletModelProvider;
    this.mMultiSigModelProvider = mMultiSigModelProvider;
  }

  @SuppressWarnings("unchecked")
  @Override
  public BalancePresenter<M, V> get() {
     // Field injection follows construction, so this factory sets none of the five model fields
     // until the BalancePresenter constructor has returned.
     BalancePresenter<M, V> instance = newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
     // The setters run in a fixed order, with one provider read each. If a provider throws, get()
     // stops with the presenter partly filled and does not return it.
     BalancePresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
     BalancePresenter_MembersInjector.injectMXrpModel(instance, mXrpModelProvider.get());
     BalancePresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
     BalancePresenter_MembersInjector.injectMWalletModel(instance, mWalletModelProvider.get());
     BalancePresenter_MembersInjector.injectMMultiSigModel(instance, mMultiSigModelProvider.get());
     return instance;
  }

  /**
   * create only stores the providers for later get() calls and reads none of them itself.
   */
  public static <M extends WalletModel, V extends BalanceMvpView> BalancePresenter_Factory<M, V> create(Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider, Provider<EthModel> mEthModelProvider, Provider<XrpModel> mXrpModelProvider, Provider<CoinModel> mCoinModelProvider, Provider<WalletModel> mWalletModelProvider, Provider<MultiSigModel> mMultiSigModelProvider) {
     return new BalancePresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider, mEthModelProvider, mXrpModelProvider, mCoinModelProvider, mWalletModelProvider, mMultiSigModelProvider);
  }

  /**
   * Constructor-only path: a presenter built here directly has its five model fields left unset by
   * this code.
   */
  public static <M extends WalletModel, V extends BalanceMvpView> BalancePresenter<M, V> newInstance(M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
     return new BalancePresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
