/*
 * Builds BatchSendPresenter instances for Dagger from five providers: three feed the constructor
 * and two fill the injected model fields afterwards.
 */
package com.brarenia.www.ui.batch;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class BatchSendPresenter_Factory<M extends XrpModel, V extends BatchSendMvpView>
    implements Factory<BatchSendPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<EthModel> mEthModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  /**
   * Providers are only stored here; none is asked for a value until get runs.
   */
  public BatchSendPresenter_Factory(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<CoinModel> mCoinModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  /**
   * Each call builds a new presenter and asks every provider for a fresh value.
   */
  @Override
  public BatchSendPresenter<M, V> get() {
    // Construction must come first, then the two field injections; both fields hold null until
    // they run.
    BatchSendPresenter<M, V> instance = newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    BatchSendPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    BatchSendPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    return instance;
  }

  public static <M extends XrpModel, V extends BatchSendMvpView> BatchSendPresenter_Factory<M, V> create(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<CoinModel> mCoinModelProvider) {
    return new BatchSendPresenter_Factory<>(modelProvider, schedulerProvider, compositeDisposableProvider, mEthModelProvider, mCoinModelProvider);
  }

  /**
   * Calls only the constructor, so a caller using this directly must set mEthModel and mCoinModel
   * itself, or processCurrent fails with a NullPointerException on mCoinModel.
   */
  public static <M extends XrpModel, V extends BatchSendMvpView> BatchSendPresenter<M, V> newInstance(
      M mModel,
      SchedulerProvider schedulerProvider,
      CompositeDisposable mCompositeDisposable) {
    return new BatchSendPresenter<>(mModel, schedulerProvider, mCompositeDisposable);
  }
}
