/*
 * Builds a BatchInitiatePresenter in two stages. get() first constructs it from the model, the
 * scheduler provider and the composite disposable. It then sets the Ethereum, XRP and coin models
 * as fields through the static methods of BatchInitiatePresenter_MembersInjector. Every call to
 * get() asks each provider again, so whether instances are shared depends on how those providers
 * are scoped.
 */
package com.brarenia.www.ui.batch;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class BatchInitiatePresenter_Factory<M extends MultiSigModel, V extends BatchInitiateMvpView> implements Factory<BatchInitiatePresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<EthModel> mEthModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  public BatchInitiatePresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<EthModel> mEthModelProvider, Provider<XrpModel> mXrpModelProvider,
      Provider<CoinModel> mCoinModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  @Override
  public BatchInitiatePresenter<M, V> get() {
    // The constructor gets only these three arguments. The field injections below run after the
    // instance exists, so the constructor cannot rely on mEthModel, mXrpModel or mCoinModel being
    // set.
    BatchInitiatePresenter<M, V> instance = newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    BatchInitiatePresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    BatchInitiatePresenter_MembersInjector.injectMXrpModel(instance, mXrpModelProvider.get());
    BatchInitiatePresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    return instance;
  }

  /**
   * Static entry that stores the six providers. Nothing is resolved until get() is called.
   */
  public static <M extends MultiSigModel, V extends BatchInitiateMvpView> BatchInitiatePresenter_Factory<M, V> create(
      Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<EthModel> mEthModelProvider, Provider<XrpModel> mXrpModelProvider,
      Provider<CoinModel> mCoinModelProvider) {
    return new BatchInitiatePresenter_Factory<>(modelProvider, schedulerProvider, compositeDisposableProvider, mEthModelProvider, mXrpModelProvider, mCoinModelProvider);
  }

  /**
   * Builds the presenter without the three field-injected models. A caller using this directly
   * must set them afterwards, for example with the members injector's static methods.
   */
  public static <M extends MultiSigModel, V extends BatchInitiateMvpView> BatchInitiatePresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new BatchInitiatePresenter<>(model, schedulerProvider, compositeDisposable);
  }
}
