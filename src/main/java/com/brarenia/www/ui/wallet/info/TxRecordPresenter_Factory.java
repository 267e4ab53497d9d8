/*
 * Builds TxRecordPresenter instances for dependency injection by combining constructor injection
 * with field injection. get() first creates the presenter through newInstance from the model,
 * scheduler provider and disposable container, then writes four model fields through static setter
 * methods. The base-class EthModel field is set through BaseParseTxPresenter_MembersInjector, and
 * the presenter's own EthModel, CoinModel and XrpModel fields are set through
 * TxRecordPresenter_MembersInjector. Every get() call asks each provider for a value again, so
 * whether presenters share models depends on how those providers are scoped.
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

@SuppressWarnings("all")
public final class TxRecordPresenter_Factory<M extends BtcModel, V extends TxRecordMvpView> implements Factory<TxRecordPresenter<M, V>> {
  /**
   * Supplies the generic BtcModel subtype M, which is the only model passed through the
   * constructor rather than assigned to a field.
   */
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<EthModel> mEthModelProvider;

  /**
   * A second EthModel provider, kept apart from the first because one value goes to the base-class
   * field and the other to TxRecordPresenter's own mEthModel field.
   */
  private final Provider<EthModel> mEthModelProvider2;

  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  public TxRecordPresenter_Factory(Provider<M> modelProvider,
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
  public TxRecordPresenter<M, V> get() {
    // The constructor must run before any field injection, because the inject methods below write
    // into the instance it returns.
    TxRecordPresenter<M, V> instance = newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    // Base-class field first, then the subclass fields, so superclass dependencies are in place
    // before the presenter's own.
    BaseParseTxPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    TxRecordPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider2.get());
    TxRecordPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    TxRecordPresenter_MembersInjector.injectMXrpModel(instance, mXrpModelProvider.get());
    return instance;
  }

  /**
   * Stores the providers without calling get() on any of them, so no model is resolved until the
   * factory's get() runs.
   */
  public static <M extends BtcModel, V extends TxRecordMvpView> TxRecordPresenter_Factory<M, V> create(
      Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<EthModel> mEthModelProvider, Provider<EthModel> mEthModelProvider2,
      Provider<CoinModel> mCoinModelProvider, Provider<XrpModel> mXrpModelProvider) {
    return new TxRecordPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider, mEthModelProvider, mEthModelProvider2, mCoinModelProvider, mXrpModelProvider);
  }

  /**
   * Runs only the constructor; a presenter made this way has null model fields until the inject
   * methods are applied.
   */
  public static <M extends BtcModel, V extends TxRecordMvpView> TxRecordPresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new TxRecordPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
