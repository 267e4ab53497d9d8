/*
 * Builds UpdatePresenter instances for Dagger by constructing each presenter from the model,
 * scheduler and disposable providers. It then sets the ETH, coin and app model fields through
 * UpdatePresenter_MembersInjector. Providers are stored by the constructor and resolved afresh on
 * every get() call. The injected AppModel is a separate binding from the generic model M, so the
 * presenter can hold two model references.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class UpdatePresenter_Factory<M extends AppModel, V extends UpdateMvpView>
    implements Factory<UpdatePresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<EthModel> mEthModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  /**
   * Feeds the mAppModel field that getConfig uses for BTC block height. This is separate from the
   * generic model M returned by getModelManager.
   */
  private final Provider<AppModel> mAppModelProvider;

  public UpdatePresenter_Factory(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<CoinModel> mCoinModelProvider,
      Provider<AppModel> mAppModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mAppModelProvider = mAppModelProvider;
  }

  @Override
  public UpdatePresenter<M, V> get() {
    // The presenter is constructed before the three fields are set, so its constructor runs
    // without the ETH, coin and app models.
    UpdatePresenter<M, V> instance =
        newInstance(
            modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    UpdatePresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    UpdatePresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    UpdatePresenter_MembersInjector.injectMAppModel(instance, mAppModelProvider.get());
    return instance;
  }

  public static <M extends AppModel, V extends UpdateMvpView> UpdatePresenter_Factory<M, V> create(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<CoinModel> mCoinModelProvider,
      Provider<AppModel> mAppModelProvider) {
    return new UpdatePresenter_Factory<>(
        modelProvider,
        schedulerProvider,
        compositeDisposableProvider,
        mEthModelProvider,
        mCoinModelProvider,
        mAppModelProvider);
  }

  /**
   * Constructs only, with no field injection. A presenter made here lacks mAppModel, mCoinModel
   * and mEthModel until they are injected.
   */
  public static <M extends AppModel, V extends UpdateMvpView> UpdatePresenter<M, V> newInstance(
      M model,
      SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new UpdatePresenter<>(model, schedulerProvider, compositeDisposable);
  }
}
