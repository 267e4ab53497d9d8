/*
 * Dagger factory that builds an AssetsPresenter. get() calls the constructor with the model,
 * scheduler provider and CompositeDisposable, then fills the four @Inject fields through the
 * members injector's static setters. Every get() asks each provider again, so whether instances
 * are shared depends on how the providers are bound. create only wraps the seven providers, and
 * newInstance returns a presenter whose injected fields are still null.
 */
package com.brarenia.www.ui.main.asset;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class AssetsPresenter_Factory<M extends WalletModel, V extends AssetsMvpView>
    implements Factory<AssetsPresenter<M, V>> {
  /**
   * The first three providers supply constructor arguments; the other four supply the
   * field-injected models.
   */
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<AppModel> mAppModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  private final Provider<BtcModel> mBtcModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  public AssetsPresenter_Factory(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<AppModel> mAppModelProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<BtcModel> mBtcModelProvider,
      Provider<CoinModel> mCoinModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mAppModelProvider = mAppModelProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mBtcModelProvider = mBtcModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  /**
   * Constructor arguments are supplied first and fields injected after, so the injected models are
   * still null while the constructor runs and it must not use them.
   */
  @Override
  public AssetsPresenter<M, V> get() {
    AssetsPresenter<M, V> instance =
        newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    AssetsPresenter_MembersInjector.injectMAppModel(instance, mAppModelProvider.get());
    AssetsPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    AssetsPresenter_MembersInjector.injectMBtcModel(instance, mBtcModelProvider.get());
    AssetsPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    return instance;
  }

  public static <M extends WalletModel, V extends AssetsMvpView>
      AssetsPresenter_Factory<M, V> create(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<AppModel> mAppModelProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<BtcModel> mBtcModelProvider,
      Provider<CoinModel> mCoinModelProvider) {
    return new AssetsPresenter_Factory<>(
        modelProvider,
        schedulerProvider,
        compositeDisposableProvider,
        mAppModelProvider,
        mEthModelProvider,
        mBtcModelProvider,
        mCoinModelProvider);
  }

  /**
   * Callers using this directly must set the four fields themselves before buildData or the
   * network methods run, because those methods dereference mAppModel, mBtcModel and mCoinModel.
   */
  public static <M extends WalletModel, V extends AssetsMvpView> AssetsPresenter<M, V> newInstance(
      M mvpModel, SchedulerProvider SchedulerProvider, CompositeDisposable compositeDisposable) {
    return new AssetsPresenter<>(mvpModel, SchedulerProvider, compositeDisposable);
  }
}
