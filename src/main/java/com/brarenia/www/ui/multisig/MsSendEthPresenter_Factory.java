/*
 * Builds MsSendEthPresenter instances for Dagger. get() constructs the presenter from the model,
 * scheduler and disposable providers, then sets its two field-injected models through
 * MsSendEthPresenter_MembersInjector. Each get() call asks every provider for a new value, so any
 * scoping of the result is up to the component that uses this factory.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MsSendEthPresenter_Factory<M extends MultiSigModel, V extends MsSendEthMvpView>
    implements Factory<MsSendEthPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<EthModel> mEthModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  public MsSendEthPresenter_Factory(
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
   * Field injection has to follow construction because mEthModel and mCoinModel are not
   * constructor parameters; until these two calls those fields are null.
   */
  @Override
  public MsSendEthPresenter<M, V> get() {
    MsSendEthPresenter<M, V> instance =
        newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    MsSendEthPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    MsSendEthPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; nothing is built until get() is called.
   */
  public static <M extends MultiSigModel, V extends MsSendEthMvpView> MsSendEthPresenter_Factory<M, V> create(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<CoinModel> mCoinModelProvider) {
    return new MsSendEthPresenter_Factory<M, V>(
        modelProvider,
        schedulerProvider,
        compositeDisposableProvider,
        mEthModelProvider,
        mCoinModelProvider);
  }

  /**
   * Builds the presenter without field injection, so a caller using this directly must set
   * mEthModel and mCoinModel itself.
   */
  public static <M extends MultiSigModel, V extends MsSendEthMvpView>
      MsSendEthPresenter<M, V> newInstance(
          M modelManager,
          SchedulerProvider schedulerProvider,
          CompositeDisposable compositeDisposable) {
    return new MsSendEthPresenter<M, V>(modelManager, schedulerProvider, compositeDisposable);
  }
}
