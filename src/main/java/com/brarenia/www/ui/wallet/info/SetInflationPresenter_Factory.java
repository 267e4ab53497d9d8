/*
 * Creates SetInflationPresenter instances. Each get() call builds a new presenter through the
 * constructor with the model, scheduler and disposable container. It then fills the BTC, ETH, XRP
 * and coin model fields that XrpAccountSendConfirmPresenter declares, using
 * XrpAccountSendConfirmPresenter_MembersInjector. Every value is taken from its provider at that
 * moment, so provider scoping decides whether presenters share them. create() only wraps the seven
 * providers; newInstance() builds a presenter without those four model fields.
 */
package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmPresenter_MembersInjector;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SetInflationPresenter_Factory<M extends XrpModel, V extends SetInflationMvpView> implements Factory<SetInflationPresenter<M, V>> {
  /**
   * The first three providers feed the constructor, and the last four feed the inherited field
   * injection.
   */
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<BtcModel> mBtcModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  public SetInflationPresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<BtcModel> mBtcModelProvider, Provider<EthModel> mEthModelProvider,
      Provider<XrpModel> mXrpModelProvider, Provider<CoinModel> mCoinModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mBtcModelProvider = mBtcModelProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  @Override
  public SetInflationPresenter<M, V> get() {
    // The constructor runs first, so the four model fields are still unset until the injector
    // calls below have run.
    SetInflationPresenter<M, V> instance = newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    // The four model injections use the XrpAccountSendConfirmPresenter injector because those
    // fields belong to that superclass.
    XrpAccountSendConfirmPresenter_MembersInjector.injectMBtcModel(instance, mBtcModelProvider.get());
    XrpAccountSendConfirmPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    XrpAccountSendConfirmPresenter_MembersInjector.injectMXrpModel(instance, mXrpModelProvider.get());
    XrpAccountSendConfirmPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    return instance;
  }

  public static <M extends XrpModel, V extends SetInflationMvpView> SetInflationPresenter_Factory<M, V> create(
      Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<BtcModel> mBtcModelProvider, Provider<EthModel> mEthModelProvider,
      Provider<XrpModel> mXrpModelProvider, Provider<CoinModel> mCoinModelProvider) {
    return new SetInflationPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider, mBtcModelProvider, mEthModelProvider, mXrpModelProvider, mCoinModelProvider);
  }

  /**
   * Returns a presenter with only its constructor arguments set; the caller must fill the four
   * model fields itself.
   */
  public static <M extends XrpModel, V extends SetInflationMvpView> SetInflationPresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new SetInflationPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
