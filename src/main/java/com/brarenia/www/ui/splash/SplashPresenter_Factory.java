/*
 * Builds SplashPresenter instances in two steps. The constructor receives the app model, the
 * scheduler provider and the composite disposable, and the wallet, eth and coin models are then
 * set as fields through SplashPresenter_MembersInjector. The factory stores six providers and
 * reads all of them on each get, so every call creates a new presenter, though the parts may be
 * shared if a provider returns shared objects. M is the model type the constructor takes, while V
 * appears only in the result type.
 */
package com.brarenia.www.ui.splash;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SplashPresenter_Factory<M extends AppModel, V extends SplashMvpView>
    implements Factory<SplashPresenter<M, V>> {
  /**
   * Supplies the M passed as the presenter's first constructor argument.
   */
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<WalletModel> mWalletModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  public SplashPresenter_Factory(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<WalletModel> mWalletModelProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<CoinModel> mCoinModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mWalletModelProvider = mWalletModelProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  @Override
  public SplashPresenter<M, V> get() {
    // The constructor arguments are read first, and field injection can only happen once the
    // instance exists. As a result, the constructor body cannot use the three models set below.
    SplashPresenter<M, V> instance =
        newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    SplashPresenter_MembersInjector.injectMWalletModel(instance, mWalletModelProvider.get());
    SplashPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    SplashPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    return instance;
  }

  public static <M extends AppModel, V extends SplashMvpView>
      SplashPresenter_Factory<M, V> create(
          Provider<M> modelProvider,
          Provider<SchedulerProvider> schedulerProvider,
          Provider<CompositeDisposable> compositeDisposableProvider,
          Provider<WalletModel> mWalletModelProvider,
          Provider<EthModel> mEthModelProvider,
          Provider<CoinModel> mCoinModelProvider) {
    return new SplashPresenter_Factory<M, V>(
        modelProvider,
        schedulerProvider,
        compositeDisposableProvider,
        mWalletModelProvider,
        mEthModelProvider,
        mCoinModelProvider);
  }

  /**
   * Plain construction with no field injection. A caller that uses this alone must set the wallet,
   * eth and coin models itself, for example with the static setters in
   * SplashPresenter_MembersInjector.
   */
  public static <M extends AppModel, V extends SplashMvpView>
      SplashPresenter<M, V> newInstance(
          M model,
          SchedulerProvider schedulerProvider,
          CompositeDisposable compositeDisposable) {
    return new SplashPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
