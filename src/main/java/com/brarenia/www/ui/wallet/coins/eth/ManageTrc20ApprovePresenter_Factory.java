/*
 * Dagger factory that builds a ManageTrc20ApprovePresenter for each get call. It first constructs
 * the presenter with the model, scheduler provider and composite disposable, then sets four
 * inherited fields through XrpAccountSendConfirmPresenter_MembersInjector, and finally sets the
 * subclass's own mXrpModel. Two separate XrpModel providers feed the inherited field and the
 * subclass field, so whether both fields hold the same object depends on the bindings behind those
 * providers. Each get calls every provider exactly once.
 */
package com.brarenia.www.ui.wallet.coins.eth;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmPresenter_MembersInjector;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ManageTrc20ApprovePresenter_Factory<M extends XrpModel, V extends ManageTrc20ApproveMvpView> implements Factory<ManageTrc20ApprovePresenter<M, V>> {
  /**
   * Supplies the constructor's model, typed as M rather than as plain XrpModel.
   */
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<BtcModel> mBtcModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  /**
   * Feeds only the subclass field mXrpModel, which getTrc20Approve uses for its request.
   */
  private final Provider<XrpModel> mTrc20XrpModelProvider;

  public ManageTrc20ApprovePresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<BtcModel> mBtcModelProvider, Provider<EthModel> mEthModelProvider,
      Provider<XrpModel> mXrpModelProvider, Provider<CoinModel> mCoinModelProvider,
      Provider<XrpModel> mTrc20XrpModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mBtcModelProvider = mBtcModelProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mTrc20XrpModelProvider = mTrc20XrpModelProvider;
  }

  @Override
  public ManageTrc20ApprovePresenter<M, V> get() {
    // Construction comes before field injection, so the constructor cannot see any of the fields
    // set below.
    ManageTrc20ApprovePresenter<M, V> instance = newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    XrpAccountSendConfirmPresenter_MembersInjector.injectMBtcModel(instance, mBtcModelProvider.get());
    XrpAccountSendConfirmPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    XrpAccountSendConfirmPresenter_MembersInjector.injectMXrpModel(instance, mXrpModelProvider.get());
    XrpAccountSendConfirmPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    // Explicit type arguments are given because the static generic method cannot infer M and V
    // from a raw XrpModel argument.
    ManageTrc20ApprovePresenter_MembersInjector.<M, V>injectMXrpModel(instance, mTrc20XrpModelProvider.get());
    return instance;
  }

  /**
   * Static factory equivalent to the constructor, with the same eight providers in the same order.
   */
  public static <M extends XrpModel, V extends ManageTrc20ApproveMvpView> ManageTrc20ApprovePresenter_Factory<M, V> create(
      Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<BtcModel> mBtcModelProvider, Provider<EthModel> mEthModelProvider,
      Provider<XrpModel> mXrpModelProvider, Provider<CoinModel> mCoinModelProvider,
      Provider<XrpModel> mTrc20XrpModelProvider) {
    return new ManageTrc20ApprovePresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider, mBtcModelProvider, mEthModelProvider, mXrpModelProvider, mCoinModelProvider, mTrc20XrpModelProvider);
  }

  /**
   * Builds a presenter without any field injection; callers that use it directly must inject the
   * members themselves.
   */
  public static <M extends XrpModel, V extends ManageTrc20ApproveMvpView> ManageTrc20ApprovePresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new ManageTrc20ApprovePresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
