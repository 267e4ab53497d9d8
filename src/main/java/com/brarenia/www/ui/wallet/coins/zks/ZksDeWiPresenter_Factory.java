/*
 * Builds ZksDeWiPresenter instances for Dagger. get creates a presenter through newInstance from a
 * model, a scheduler provider and a composite disposable, then fills its four injected fields
 * before returning it. Two fields are set through EthAccountSendConfirmPresenter_MembersInjector's
 * static setters and two through ZksDeWiPresenter_MembersInjector's, so a caller of get receives a
 * presenter with all four fields set. Each call to get asks each of the seven providers once, and
 * so returns a new presenter each time.
 */
package com.brarenia.www.ui.wallet.coins.zks;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmPresenter_MembersInjector;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ZksDeWiPresenter_Factory<M extends EthModel, V extends ZksDeWiMvpView> implements Factory<ZksDeWiPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  /**
   * There are two EthModel providers. mEthModelProvider feeds the setter in
   * EthAccountSendConfirmPresenter_MembersInjector, and mEthModelProvider2 feeds
   * ZksDeWiPresenter's own mEthModel field.
   */
  private final Provider<EthModel> mEthModelProvider;

  private final Provider<WalletModel> mWalletModelProvider;

  private final Provider<EthModel> mEthModelProvider2;

  public ZksDeWiPresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<CoinModel> mCoinModelProvider, Provider<EthModel> mEthModelProvider,
      Provider<WalletModel> mWalletModelProvider, Provider<EthModel> mEthModelProvider2) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mWalletModelProvider = mWalletModelProvider;
    this.mEthModelProvider2 = mEthModelProvider2;
  }

  @Override
  public ZksDeWiPresenter<M, V> get() {
    // The constructor runs before any field is injected, so the presenter's constructor cannot
    // rely on the injected fields.
    ZksDeWiPresenter<M, V> instance = newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    // The setters run in the same order as in ZksDeWiPresenter_MembersInjector.injectMembers, so
    // presenters built here and presenters injected there end up with the same fields set.
    EthAccountSendConfirmPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    EthAccountSendConfirmPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    ZksDeWiPresenter_MembersInjector.injectMWalletModel(instance, mWalletModelProvider.get());
    ZksDeWiPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider2.get());
    return instance;
  }

  public static <M extends EthModel, V extends ZksDeWiMvpView> ZksDeWiPresenter_Factory<M, V> create(
      Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<CoinModel> mCoinModelProvider, Provider<EthModel> mEthModelProvider,
      Provider<WalletModel> mWalletModelProvider, Provider<EthModel> mEthModelProvider2) {
    return new ZksDeWiPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider, mCoinModelProvider, mEthModelProvider, mWalletModelProvider, mEthModelProvider2);
  }

  /**
   * This constructs the presenter only and injects no fields. A caller that uses it directly must
   * set the four injected fields itself.
   */
  public static <M extends EthModel, V extends ZksDeWiMvpView> ZksDeWiPresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new ZksDeWiPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
