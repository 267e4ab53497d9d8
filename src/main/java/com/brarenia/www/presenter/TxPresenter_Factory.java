/*
 * Builds TxPresenter instances for Dagger by constructing the presenter from the model, scheduler
 * and disposable providers, then filling its five coin and wallet model fields through
 * TxPresenter_MembersInjector. The constructor only stores the providers. Nothing is resolved
 * until get() runs, and each get() call asks every provider again. Whether two presenters share a
 * model therefore depends on how that provider is bound, not on this class.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class TxPresenter_Factory<M extends AppModel, V extends TxMvpView>
    implements Factory<TxPresenter<M, V>> {
  /**
   * Supplies the generic model M handed to the presenter constructor, separate from the five
   * concrete models set as fields afterwards.
   */
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<WalletModel> mWalletModelProvider;

  private final Provider<BtcModel> mBtcModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  /**
   * Holds the providers without calling them, so building the factory never creates a model or
   * scheduler.
   */
  public TxPresenter_Factory(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<WalletModel> mWalletModelProvider,
      Provider<BtcModel> mBtcModelProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<CoinModel> mCoinModelProvider,
      Provider<XrpModel> mXrpModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mWalletModelProvider = mWalletModelProvider;
    this.mBtcModelProvider = mBtcModelProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
  }

  @Override
  public TxPresenter<M, V> get() {
    // Construction has to come first because the fields can only be set on an existing object. The
    // presenter constructor therefore runs before the wallet and coin models have been assigned.
    TxPresenter<M, V> instance =
        newInstance(
            modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    // Each inject call pulls a value from its provider and writes one presenter field. The five
    // calls match TxPresenter_MembersInjector.injectMembers one for one.
    TxPresenter_MembersInjector.injectMWalletModel(instance, mWalletModelProvider.get());
    TxPresenter_MembersInjector.injectMBtcModel(instance, mBtcModelProvider.get());
    TxPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    TxPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    TxPresenter_MembersInjector.injectMXrpModel(instance, mXrpModelProvider.get());
    return instance;
  }

  public static <M extends AppModel, V extends TxMvpView> TxPresenter_Factory<M, V> create(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<WalletModel> mWalletModelProvider,
      Provider<BtcModel> mBtcModelProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<CoinModel> mCoinModelProvider,
      Provider<XrpModel> mXrpModelProvider) {
    // Static entry point that only wraps the constructor, so callers need not spell out the type
    // arguments.
    return new TxPresenter_Factory<>(
        modelProvider,
        schedulerProvider,
        compositeDisposableProvider,
        mWalletModelProvider,
        mBtcModelProvider,
        mEthModelProvider,
        mCoinModelProvider,
        mXrpModelProvider);
  }

  /**
   * Calls the constructor alone and sets no injected fields, so a presenter made here lacks the
   * five models until something injects them.
   */
  public static <M extends AppModel, V extends TxMvpView> TxPresenter<M, V> newInstance(
      M model,
      SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new TxPresenter<>(model, schedulerProvider, compositeDisposable);
  }
}
