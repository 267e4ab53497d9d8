/*
 * Supplies fully wired ManageTrxBalancesPresenter instances from a set of providers. get builds
 * the presenter through newInstance with the model, scheduler provider and disposable container.
 * It then fills the four model fields declared on XrpAccountSendConfirmPresenter, and finally the
 * presenter's own WalletModel field. Each call to get queries every provider again, so whether
 * instances share models depends on how those providers are scoped.
 */
package com.brarenia.www.ui.wallet.coins.eth;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmPresenter_MembersInjector;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ManageTrxBalancesPresenter_Factory<M extends XrpModel, V extends ManageTrxBalanceseMvpView>
    implements Factory<ManageTrxBalancesPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  /**
   * These four providers feed fields inherited from XrpAccountSendConfirmPresenter rather than
   * constructor arguments.
   */
  private final Provider<BtcModel> mBtcModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  /**
   * Feeds the presenter's own mWalletModel field, which getTrxBalances uses for the balance
   * request.
   */
  private final Provider<WalletModel> mWalletModelProvider;

  public ManageTrxBalancesPresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<BtcModel> mBtcModelProvider, Provider<EthModel> mEthModelProvider,
      Provider<XrpModel> mXrpModelProvider, Provider<CoinModel> mCoinModelProvider,
      Provider<WalletModel> mWalletModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mBtcModelProvider = mBtcModelProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mWalletModelProvider = mWalletModelProvider;
  }

  @Override
  public ManageTrxBalancesPresenter<M, V> get() {
    // Construction comes first because the field injections below need an existing instance. The
    // constructor itself receives only the model, scheduler provider and disposable container.
    ManageTrxBalancesPresenter<M, V> instance = newInstance(modelProvider.get(),
        schedulerProvider.get(), compositeDisposableProvider.get());
    XrpAccountSendConfirmPresenter_MembersInjector.injectMBtcModel(instance,
        mBtcModelProvider.get());
    XrpAccountSendConfirmPresenter_MembersInjector.injectMEthModel(instance,
        mEthModelProvider.get());
    XrpAccountSendConfirmPresenter_MembersInjector.injectMXrpModel(instance,
        mXrpModelProvider.get());
    XrpAccountSendConfirmPresenter_MembersInjector.injectMCoinModel(instance,
        mCoinModelProvider.get());
    // Superclass fields are filled before the subclass field, the same order the member injector
    // uses.
    ManageTrxBalancesPresenter_MembersInjector.injectMWalletModel(instance,
        mWalletModelProvider.get());
    return instance;
  }

  /**
   * Only stores the providers. None is queried until get runs.
   */
  public static <M extends XrpModel, V extends ManageTrxBalanceseMvpView>
  ManageTrxBalancesPresenter_Factory<M, V> create(
      Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<BtcModel> mBtcModelProvider, Provider<EthModel> mEthModelProvider,
      Provider<XrpModel> mXrpModelProvider, Provider<CoinModel> mCoinModelProvider,
      Provider<WalletModel> mWalletModelProvider) {
    return new ManageTrxBalancesPresenter_Factory<M, V>(
        modelProvider,
        schedulerProvider,
        compositeDisposableProvider,
        mBtcModelProvider,
        mEthModelProvider,
        mXrpModelProvider,
        mCoinModelProvider,
        mWalletModelProvider);
  }

  /**
   * Builds a bare presenter with no fields injected. Callers using it directly must set
   * mWalletModel and the inherited models before calling getTrxBalances.
   */
  public static <M extends XrpModel, V extends ManageTrxBalanceseMvpView>
  ManageTrxBalancesPresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new ManageTrxBalancesPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
