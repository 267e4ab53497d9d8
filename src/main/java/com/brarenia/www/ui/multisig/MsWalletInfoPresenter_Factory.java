/*
 * Builds MsWalletInfoPresenter instances for Dagger. get first constructs the presenter from the
 * model, scheduler provider and composite disposable, then sets its MultiSigModel and CoinModel
 * fields through the static setters of MsWalletInfoPresenter_MembersInjector. Every call to get
 * asks each provider again, so each presenter holds whatever instances those providers return at
 * that moment. create only wraps the five providers and fetches nothing until get is called.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MsWalletInfoPresenter_Factory<M extends EthModel, V extends MsWalletInfoMvpView> implements Factory<MsWalletInfoPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<MultiSigModel> mMultiSigModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  public MsWalletInfoPresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<MultiSigModel> mMultiSigModelProvider, Provider<CoinModel> mCoinModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mMultiSigModelProvider = mMultiSigModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  @Override
  public MsWalletInfoPresenter<M, V> get() {
    // Field injection can only follow construction because the fields belong to the new instance;
    // code that runs in the constructor sees both fields as null.
    MsWalletInfoPresenter<M, V> instance = newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    MsWalletInfoPresenter_MembersInjector.injectMMultiSigModel(instance, mMultiSigModelProvider.get());
    MsWalletInfoPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    return instance;
  }

  public static <M extends EthModel, V extends MsWalletInfoMvpView> MsWalletInfoPresenter_Factory<M, V> create(
      Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<MultiSigModel> mMultiSigModelProvider, Provider<CoinModel> mCoinModelProvider) {
    return new MsWalletInfoPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider, mMultiSigModelProvider, mCoinModelProvider);
  }

  /**
   * Constructs without field injection, so a presenter made only by this method keeps
   * mMultiSigModel and mCoinModel null until they are set.
   */
  public static <M extends EthModel, V extends MsWalletInfoMvpView> MsWalletInfoPresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new MsWalletInfoPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
