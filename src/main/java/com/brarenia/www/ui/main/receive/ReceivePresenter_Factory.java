/*
 * Builds ReceivePresenter objects. get() first takes the model, the scheduler provider and a
 * CompositeDisposable from their providers and passes them to the constructor. It then sets the
 * EthModel, XrpModel, CoinModel and WalletModel fields through ReceivePresenter_MembersInjector's
 * static setters. create() only stores the seven providers. newInstance() makes the constructor
 * call alone and sets none of the four fields. Each get() asks every provider again, so whether
 * two presenters share a model depends on how those providers are scoped.
 */
package com.brarenia.www.ui.main.receive;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ReceivePresenter_Factory<M extends AppModel, V extends ReceiveMvpView>
    implements Factory<ReceivePresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<EthModel> mEthModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<WalletModel> mWalletModelProvider;

  public ReceivePresenter_Factory(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<XrpModel> mXrpModelProvider,
      Provider<CoinModel> mCoinModelProvider,
      Provider<WalletModel> mWalletModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mWalletModelProvider = mWalletModelProvider;
  }

  @Override
  public ReceivePresenter<M, V> get() {
    // Constructor arguments come first because the field setters below need an instance to write
    // into.
    ReceivePresenter<M, V> instance =
        newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    // The fields are set in the order Eth, Xrp, Coin, Wallet, the same order injectMembers uses.
    // If any provider throws here, the half-filled presenter is never returned.
    ReceivePresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    ReceivePresenter_MembersInjector.injectMXrpModel(instance, mXrpModelProvider.get());
    ReceivePresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    ReceivePresenter_MembersInjector.injectMWalletModel(instance, mWalletModelProvider.get());
    return instance;
  }

  /**
   * Only stores the providers. None of them is called until get() runs.
   */
  public static <M extends AppModel, V extends ReceiveMvpView> ReceivePresenter_Factory<M, V> create(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<XrpModel> mXrpModelProvider,
      Provider<CoinModel> mCoinModelProvider,
      Provider<WalletModel> mWalletModelProvider) {
    return new ReceivePresenter_Factory<M, V>(
        modelProvider,
        schedulerProvider,
        compositeDisposableProvider,
        mEthModelProvider,
        mXrpModelProvider,
        mCoinModelProvider,
        mWalletModelProvider);
  }

  /**
   * A presenter made only through this method has none of its four model fields set by it; callers
   * must inject them separately.
   */
  public static <M extends AppModel, V extends ReceiveMvpView> ReceivePresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new ReceivePresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
