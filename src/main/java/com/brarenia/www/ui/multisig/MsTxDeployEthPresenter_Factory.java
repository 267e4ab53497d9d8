/*
 * Builds MsTxDeployEthPresenter objects for dependency injection. get() constructs the presenter
 * from the model, scheduler provider and CompositeDisposable. It then sets the multisig, coin and
 * ETH model fields twice: once through MsDeployEthPresenter_MembersInjector with the first three
 * providers, and once through MsTxDeployEthPresenter_MembersInjector with the second three. Each
 * of the nine providers is read again on every get() call, so sharing between the two sets depends
 * on how the providers are bound.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MsTxDeployEthPresenter_Factory<M extends EthModel, V extends MsTxDeployEthMvpView>
    implements Factory<MsTxDeployEthPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<MultiSigModel> mMultiSigModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  /**
   * Second provider of each model type. The fields ending in 2 feed the MsTxDeployEthPresenter
   * setters, while the unsuffixed ones feed the MsDeployEthPresenter setters.
   */
  private final Provider<MultiSigModel> mMultiSigModelProvider2;

  private final Provider<CoinModel> mCoinModelProvider2;

  private final Provider<EthModel> mEthModelProvider2;

  public MsTxDeployEthPresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<MultiSigModel> mMultiSigModelProvider, Provider<CoinModel> mCoinModelProvider,
      Provider<EthModel> mEthModelProvider, Provider<MultiSigModel> mMultiSigModelProvider2,
      Provider<CoinModel> mCoinModelProvider2, Provider<EthModel> mEthModelProvider2) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mMultiSigModelProvider = mMultiSigModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mMultiSigModelProvider2 = mMultiSigModelProvider2;
    this.mCoinModelProvider2 = mCoinModelProvider2;
    this.mEthModelProvider2 = mEthModelProvider2;
  }

  @Override
  public MsTxDeployEthPresenter<M, V> get() {
    MsTxDeployEthPresenter<M, V> instance = newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    // The MsDeployEthPresenter setters run before the MsTxDeployEthPresenter setters. Where both
    // write the same field on the instance, the second value is the one that stays.
    MsDeployEthPresenter_MembersInjector.injectMMultiSigModel(instance, mMultiSigModelProvider.get());
    MsDeployEthPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    MsDeployEthPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    MsTxDeployEthPresenter_MembersInjector.injectMMultiSigModel(instance, mMultiSigModelProvider2.get());
    MsTxDeployEthPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider2.get());
    MsTxDeployEthPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider2.get());
    return instance;
  }

  /**
   * Argument order must match the constructor exactly. Each model type appears twice, so swapping
   * a pair would compile and silently move providers between the two setter sets.
   */
  public static <M extends EthModel, V extends MsTxDeployEthMvpView> MsTxDeployEthPresenter_Factory<M, V> create(
      Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<MultiSigModel> mMultiSigModelProvider, Provider<CoinModel> mCoinModelProvider,
      Provider<EthModel> mEthModelProvider, Provider<MultiSigModel> mMultiSigModelProvider2,
      Provider<CoinModel> mCoinModelProvider2, Provider<EthModel> mEthModelProvider2) {
    return new MsTxDeployEthPresenter_Factory<>(modelProvider, schedulerProvider, compositeDisposableProvider, mMultiSigModelProvider, mCoinModelProvider, mEthModelProvider, mMultiSigModelProvider2, mCoinModelProvider2, mEthModelProvider2);
  }

  /**
   * Constructor-only build: none of the six model field writes happen here.
   */
  public static <M extends EthModel, V extends MsTxDeployEthMvpView> MsTxDeployEthPresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new MsTxDeployEthPresenter<>(model, schedulerProvider, compositeDisposable);
  }
}
