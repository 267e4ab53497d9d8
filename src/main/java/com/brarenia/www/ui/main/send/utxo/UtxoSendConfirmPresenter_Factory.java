/*
 * Builds UtxoSendConfirmPresenter instances for Dagger. get constructs one through newInstance
 * from the model, the scheduler provider and the composite disposable. It then sets the coin-model
 * and ETH-model fields through UtxoSendConfirmPresenter_MembersInjector before returning. Each get
 * call asks all five providers again, so whether dependencies are shared depends on how those
 * providers are scoped. M and V only carry types through to the presenter.
 */
package com.brarenia.www.ui.main.send.utxo;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class UtxoSendConfirmPresenter_Factory<M extends BtcModel, V extends UtxoSendConfirmMvpView>
    implements Factory<UtxoSendConfirmPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  public UtxoSendConfirmPresenter_Factory(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<CoinModel> mCoinModelProvider, Provider<EthModel> mEthModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mEthModelProvider = mEthModelProvider;
  }

  @Override
  public UtxoSendConfirmPresenter<M, V> get() {
    // Constructor arguments come first and field injection comes after, so mCoinModel and
    // mEthModel are still unset while the constructor runs.
    UtxoSendConfirmPresenter<M, V> instance =
        newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    UtxoSendConfirmPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    UtxoSendConfirmPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    return instance;
  }

  /**
   * Holds the providers without calling them; nothing is fetched until get is called.
   */
  public static <M extends BtcModel, V extends UtxoSendConfirmMvpView> UtxoSendConfirmPresenter_Factory<M, V> create(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<CoinModel> mCoinModelProvider, Provider<EthModel> mEthModelProvider) {
    return new UtxoSendConfirmPresenter_Factory<M, V>(
        modelProvider,
        schedulerProvider,
        compositeDisposableProvider,
        mCoinModelProvider, mEthModelProvider);
  }

  /**
   * Only constructs the presenter. A caller using it directly must set mCoinModel and mEthModel
   * itself, for example through the members injector.
   */
  public static <M extends BtcModel, V extends UtxoSendConfirmMvpView> UtxoSendConfirmPresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new UtxoSendConfirmPresenter<M, V>(
        model, schedulerProvider, compositeDisposable);
  }
}
