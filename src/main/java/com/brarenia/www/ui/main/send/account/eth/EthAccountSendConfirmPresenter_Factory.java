/*
 * Builds EthAccountSendConfirmPresenter instances in two stages. First newInstance calls the
 * constructor with a model, a scheduler provider and a CompositeDisposable. Then get() sets the
 * coin model and Ethereum model fields through the presenter's members injector. The five
 * providers are stored at construction, and each is read once per get() call. The type parameters
 * M and V carry through from create to the returned presenter.
 */
package com.brarenia.www.ui.main.send.account.eth;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class EthAccountSendConfirmPresenter_Factory<M extends EthModel, V extends EthAccountSendConfirmMvpView>
    implements Factory<EthAccountSendConfirmPresenter<M, V>> {
  /**
   * Provides the constructor's model argument, typed as M. The separate EthModel provider below
   * feeds the field injection instead.
   */
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  public EthAccountSendConfirmPresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<CoinModel> mCoinModelProvider, Provider<EthModel> mEthModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mEthModelProvider = mEthModelProvider;
  }

  /**
   * Field injection can only follow construction, so both injected fields are still unset while
   * the constructor runs.
   */
  @Override
  public EthAccountSendConfirmPresenter<M, V> get() {
    EthAccountSendConfirmPresenter<M, V> instance = newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    EthAccountSendConfirmPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    EthAccountSendConfirmPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    return instance;
  }

  public static <M extends EthModel, V extends EthAccountSendConfirmMvpView> EthAccountSendConfirmPresenter_Factory<M, V> create(
      Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider, Provider<CoinModel> mCoinModelProvider, Provider<EthModel> mEthModelProvider) {
    return new EthAccountSendConfirmPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider, mCoinModelProvider, mEthModelProvider);
  }

  /**
   * A plain constructor call with no field injection, so callers that use it directly must set
   * mCoinModel and mEthModel themselves.
   */
  public static <M extends EthModel, V extends EthAccountSendConfirmMvpView> EthAccountSendConfirmPresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new EthAccountSendConfirmPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
