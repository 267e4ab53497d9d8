/*
 * Dagger Factory for CaDeployTrxPresenter. get() calls the constructor with the model, scheduler
 * provider and composite disposable, then sets the three field-injected models through the members
 * injector's static methods. Each get() builds a new presenter and draws fresh values from every
 * provider, so any reuse depends on scoping applied outside this class.
 */
package com.brarenia.www.ui.main.send.account.ca;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CaDeployTrxPresenter_Factory<M extends XrpModel,V extends CaDeployTrxMvpView>
    implements Factory<CaDeployTrxPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<EthModel> mEthModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  public CaDeployTrxPresenter_Factory(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<XrpModel> mXrpModelProvider,
      Provider<CoinModel> mCoinModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  @Override
  public CaDeployTrxPresenter<M, V> get() {
    // The constructor runs first and the fields are set second. The injected models are null until
    // these injector calls run, so the constructor must not use them.
    CaDeployTrxPresenter<M, V> instance =
        newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    CaDeployTrxPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    CaDeployTrxPresenter_MembersInjector.injectMXrpModel(instance, mXrpModelProvider.get());
    CaDeployTrxPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    return instance;
  }

  /**
   * create only stores the providers; no provider is queried until get() is called.
   */
  public static <M extends XrpModel,V extends CaDeployTrxMvpView> CaDeployTrxPresenter_Factory<M,V> create(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<XrpModel> mXrpModelProvider,
      Provider<CoinModel> mCoinModelProvider) {
    return new CaDeployTrxPresenter_Factory<>(
        modelProvider,
        schedulerProvider,
        compositeDisposableProvider,
        mEthModelProvider,
        mXrpModelProvider,
        mCoinModelProvider);
  }

  /**
   * Builds the presenter without field injection, so the three models stay null unless the caller
   * sets them, as get() does.
   */
  public static <M extends XrpModel,V extends CaDeployTrxMvpView> CaDeployTrxPresenter<M, V> newInstance(M model,
      SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new CaDeployTrxPresenter<>(model, schedulerProvider, compositeDisposable);
  }
}
