/*
 * Builds fully injected ScanResultPresenter instances. get() first calls the constructor with the
 * model, scheduler source and disposable container. It then fills six model fields through the
 * static helpers of two other injectors, drawing one value from each stored Provider. Construction
 * and field injection happen in that order, so the fields are unset while the constructor runs.
 * ScanResultPresenter_MembersInjector repeats the same field steps for instances created
 * elsewhere.
 */
package com.brarenia.www.ui.main.send;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmPresenter_MembersInjector;
import com.brarenia.www.ui.wallet.coins.eos.EosResourcePresenter_MembersInjector;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ScanResultPresenter_Factory<M extends XrpModel, V extends ScanResultMvpView>
    implements Factory<ScanResultPresenter<M, V>> {
  /**
   * Supplies the constructor's type-parameter model M, which is separate from the concrete models
   * below that go into fields.
   */
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<BtcModel> mBtcModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  /**
   * A second CoinModel source. It feeds a different field from mCoinModelProvider and is set
   * through the EosResourcePresenter helper rather than the XrpAccountSendConfirmPresenter one.
   */
  private final Provider<CoinModel> mCoinModelProvider2;

  private final Provider<WalletModel> mWalletModelProvider;

  public ScanResultPresenter_Factory(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<BtcModel> mBtcModelProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<XrpModel> mXrpModelProvider,
      Provider<CoinModel> mCoinModelProvider,
      Provider<CoinModel> mCoinModelProvider2,
      Provider<WalletModel> mWalletModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mBtcModelProvider = mBtcModelProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mCoinModelProvider2 = mCoinModelProvider2;
    this.mWalletModelProvider = mWalletModelProvider;
  }

  @Override
  public ScanResultPresenter<M, V> get() {
    // Each get() builds a new presenter and pulls fresh values from every Provider. Objects are
    // shared only if a Provider itself returns a shared object.
    ScanResultPresenter<M, V> instance =
        newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    // Static helpers from other injectors assign fields on this presenter. The four calls here use
    // the XrpAccountSendConfirmPresenter helpers.
    XrpAccountSendConfirmPresenter_MembersInjector.injectMBtcModel(instance, mBtcModelProvider.get());
    XrpAccountSendConfirmPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    XrpAccountSendConfirmPresenter_MembersInjector.injectMXrpModel(instance, mXrpModelProvider.get());
    XrpAccountSendConfirmPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    // The last two calls use the EosResourcePresenter helpers and run after the four above.
    EosResourcePresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider2.get());
    EosResourcePresenter_MembersInjector.injectMWalletModel(instance, mWalletModelProvider.get());
    return instance;
  }

  /**
   * Stores the Providers without calling them, so no dependency is created until get().
   */
  public static <M extends XrpModel, V extends ScanResultMvpView> ScanResultPresenter_Factory<M, V> create(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<BtcModel> mBtcModelProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<XrpModel> mXrpModelProvider,
      Provider<CoinModel> mCoinModelProvider,
      Provider<CoinModel> mCoinModelProvider2,
      Provider<WalletModel> mWalletModelProvider) {
    return new ScanResultPresenter_Factory<>(
        modelProvider,
        schedulerProvider,
        compositeDisposableProvider,
        mBtcModelProvider,
        mEthModelProvider,
        mXrpModelProvider,
        mCoinModelProvider,
        mCoinModelProvider2,
        mWalletModelProvider);
  }

  /**
   * Skips field injection entirely: the returned presenter has only its constructor arguments set.
   */
  public static <M extends XrpModel, V extends ScanResultMvpView> ScanResultPresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new ScanResultPresenter<>(model, schedulerProvider, compositeDisposable);
  }
}
