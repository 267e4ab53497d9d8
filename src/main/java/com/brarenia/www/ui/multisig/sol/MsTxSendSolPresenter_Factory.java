/*
 * Dagger factory that builds the presenter in two steps: the constructor receives the model,
 * scheduler provider and disposable container, and the members injector then sets the two model
 * fields. Each get() call asks every provider again and returns a new presenter.
 */
package com.brarenia.www.ui.multisig.sol;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MsTxSendSolPresenter_Factory<M extends MultiSigModel, V extends MsTxSendSolMvpView> implements Factory<MsTxSendSolPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  public MsTxSendSolPresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<XrpModel> mXrpModelProvider, Provider<CoinModel> mCoinModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mXrpModelProvider = mXrpModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  @Override
  public MsTxSendSolPresenter<M, V> get() {
    // The presenter is constructed first and injected afterwards, so mXrpModel and mCoinModel are
    // still null while its constructor runs.
    MsTxSendSolPresenter<M, V> instance =
        newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    MsTxSendSolPresenter_MembersInjector.<M, V>injectMXrpModel(instance, mXrpModelProvider.get());
    MsTxSendSolPresenter_MembersInjector.<M, V>injectMCoinModel(instance, mCoinModelProvider.get());
    return instance;
  }

  public static <M extends MultiSigModel, V extends MsTxSendSolMvpView> MsTxSendSolPresenter_Factory<M, V> create(
      Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<XrpModel> mXrpModelProvider, Provider<CoinModel> mCoinModelProvider) {
    // Static creation helper that takes the same five providers as the constructor.
    return new MsTxSendSolPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider, mXrpModelProvider, mCoinModelProvider);
  }

  public static <M extends MultiSigModel, V extends MsTxSendSolMvpView> MsTxSendSolPresenter<M, V> newInstance(
      M multiSigModel, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    // Builds a presenter without its field dependencies; the caller must inject them afterwards.
    return new MsTxSendSolPresenter<M, V>(multiSigModel, schedulerProvider, compositeDisposable);
  }
}
