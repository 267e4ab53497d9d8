/*
 * Builds OfflineSignPresenter instances for Dagger in two steps. newInstance calls the constructor
 * with the model, scheduler provider and disposable container. get then sets the CoinModel,
 * BtcModel, EthModel and XrpModel fields through OfflineSignPresenter_MembersInjector. Each get
 * call queries all seven providers once, so whether objects are shared between presenters depends
 * on how each provider is bound. create only wraps the providers, and nothing is fetched until get
 * runs.
 */
package com.brarenia.www.ui.main.send.offline;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class OfflineSignPresenter_Factory<M extends BtcModel, V extends OfflineSignMvpView> implements
    Factory<OfflineSignPresenter<M, V>> {
  /**
   * Supplies the constructor's model of type M. It is separate from mBtcModelProvider, which fills
   * a field and is always typed BtcModel, even when M is a subtype.
   */
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<BtcModel> mBtcModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  public OfflineSignPresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<CoinModel> mCoinModelProvider, Provider<BtcModel> mBtcModelProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<XrpModel> mXrpModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mBtcModelProvider = mBtcModelProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
  }

  @Override
  public OfflineSignPresenter<M, V> get() {
    // Construction has to come first, because the member setters need an existing instance and the
    // constructor receives only the three base dependencies.
    OfflineSignPresenter<M, V> instance = newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    OfflineSignPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    OfflineSignPresenter_MembersInjector.injectMBtcModel(instance, mBtcModelProvider.get());
    OfflineSignPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    OfflineSignPresenter_MembersInjector.injectMXrpModel(instance, mXrpModelProvider.get());
    return instance;
  }

  public static <M extends BtcModel, V extends OfflineSignMvpView> OfflineSignPresenter_Factory<M, V> create(
      Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<CoinModel> mCoinModelProvider, Provider<BtcModel> mBtcModelProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<XrpModel> mXrpModelProvider) {
    return new OfflineSignPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider, mCoinModelProvider, mBtcModelProvider, mEthModelProvider, mXrpModelProvider);
  }

  /**
   * A caller can use this to build the presenter from explicit values and then set the model
   * fields itself, without the providers.
   */
  public static <M extends BtcModel, V extends OfflineSignMvpView> OfflineSignPresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new OfflineSignPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
