/*
 * Builds a SearchTokenPresenter in two steps. The constructor gets the main model, a
 * SchedulerProvider and a CompositeDisposable, and then four more models are set as fields through
 * SearchTokenPresenter_MembersInjector. Every get() call asks all seven providers again and
 * returns a new presenter.
 */
package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SearchTokenPresenter_Factory<
        M extends EthModel,
        V extends SearchTokenMvpView>
    implements Factory<SearchTokenPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<WalletModel> mWalletModelProvider;

  /**
   * Kept separate from modelProvider, so the EthModel set as a field and the model passed to the
   * constructor may or may not be the same object, depending on what the two providers return.
   */
  private final Provider<EthModel> mEthModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  public SearchTokenPresenter_Factory(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<CoinModel> mCoinModelProvider,
      Provider<WalletModel> mWalletModelProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<XrpModel> mXrpModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mWalletModelProvider = mWalletModelProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
  }

  @Override
  public SearchTokenPresenter<M, V> get() {
    // The four models are set only after the constructor returns, so mCoinModel, mWalletModel,
    // mEthModel and mXrpModel are still null inside the constructor.
    SearchTokenPresenter<M, V> instance =
        newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    SearchTokenPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    SearchTokenPresenter_MembersInjector.injectMWalletModel(instance, mWalletModelProvider.get());
    SearchTokenPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    SearchTokenPresenter_MembersInjector.injectMXrpModel(instance, mXrpModelProvider.get());
    return instance;
  }

  /**
   * Stores the providers only; none is read until get is called.
   */
  public static <M extends EthModel, V extends SearchTokenMvpView> SearchTokenPresenter_Factory<M, V> create(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<CoinModel> mCoinModelProvider,
      Provider<WalletModel> mWalletModelProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<XrpModel> mXrpModelProvider) {
    return new SearchTokenPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider, mCoinModelProvider, mWalletModelProvider, mEthModelProvider, mXrpModelProvider);
  }

  /**
   * Builds the presenter without the four field models, so a caller using this directly must set
   * them itself, for example through the injector's static methods.
   */
  public static <M extends EthModel, V extends SearchTokenMvpView> SearchTokenPresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new SearchTokenPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
