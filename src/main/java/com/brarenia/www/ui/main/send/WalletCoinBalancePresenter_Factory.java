/*
 * Builds WalletCoinBalancePresenter instances for dependency injection in two stages. First, get()
 * constructs the presenter from the typed model, the scheduler provider and the composite
 * disposable. Then it hands five more models to the static setters of
 * WalletCoinBalancePresenter_MembersInjector. Every get() call asks each of the eight providers
 * once, so whether two presenters share a model depends on how those providers are scoped.
 * create() wraps the providers in a factory, and newInstance() performs only the constructor
 * stage.
 */
package com.brarenia.www.ui.main.send;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class WalletCoinBalancePresenter_Factory<M extends EthModel, V extends WalletCoinBalanceMvpView>
    implements Factory<WalletCoinBalancePresenter<M, V>> {
  /**
   * Supplies the constructor's model of type M, which is bounded by EthModel; it is separate from
   * mEthModelProvider, which fills a field after construction.
   */
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<WalletModel> mWalletModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<BtcModel> mBtcModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  /**
   * Feeds the mEthModel field through the members injector, not the constructor, so the presenter
   * can hold two distinct EthModel references.
   */
  private final Provider<EthModel> mEthModelProvider;

  public WalletCoinBalancePresenter_Factory(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<WalletModel> mWalletModelProvider,
      Provider<CoinModel> mCoinModelProvider,
      Provider<BtcModel> mBtcModelProvider,
      Provider<XrpModel> mXrpModelProvider,
      Provider<EthModel> mEthModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mWalletModelProvider = mWalletModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mBtcModelProvider = mBtcModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
    this.mEthModelProvider = mEthModelProvider;
  }

  /**
   * The constructor runs before any field is assigned, so the presenter's constructor cannot rely
   * on the five injected models; they are set only after newInstance returns.
   */
  @Override
  public WalletCoinBalancePresenter<M, V> get() {
    WalletCoinBalancePresenter<M, V> instance =
        newInstance(
            modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    WalletCoinBalancePresenter_MembersInjector.injectMWalletModel(
        instance, mWalletModelProvider.get());
    WalletCoinBalancePresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    WalletCoinBalancePresenter_MembersInjector.injectMBtcModel(instance, mBtcModelProvider.get());
    WalletCoinBalancePresenter_MembersInjector.injectMXrpModel(instance, mXrpModelProvider.get());
    WalletCoinBalancePresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    return instance;
  }

  public static <M extends EthModel, V extends WalletCoinBalanceMvpView>
      WalletCoinBalancePresenter_Factory<M, V> create(
          Provider<M> modelProvider,
          Provider<SchedulerProvider> schedulerProvider,
          Provider<CompositeDisposable> compositeDisposableProvider,
          Provider<WalletModel> mWalletModelProvider,
          Provider<CoinModel> mCoinModelProvider,
          Provider<BtcModel> mBtcModelProvider,
          Provider<XrpModel> mXrpModelProvider,
          Provider<EthModel> mEthModelProvider) {
    return new WalletCoinBalancePresenter_Factory<M, V>(
        modelProvider,
        schedulerProvider,
        compositeDisposableProvider,
        mWalletModelProvider,
        mCoinModelProvider,
        mBtcModelProvider,
        mXrpModelProvider,
        mEthModelProvider);
  }

  /**
   * Performs only the constructor stage and leaves the five model fields unassigned; callers that
   * need them must run the MembersInjector setters afterwards.
   */
  public static <M extends EthModel, V extends WalletCoinBalanceMvpView>
      WalletCoinBalancePresenter<M, V> newInstance(
          M model,
          SchedulerProvider schedulerProvider,
          CompositeDisposable compositeDisposable) {
    return new WalletCoinBalancePresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
