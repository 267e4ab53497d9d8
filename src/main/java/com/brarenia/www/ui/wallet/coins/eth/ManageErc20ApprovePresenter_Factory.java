/*
 * Builds ManageErc20ApprovePresenter instances for Dagger. get() calls the constructor with the
 * model, scheduler provider and composite disposable, then fills three fields: the CoinModel and
 * EthModel declared on EthAccountSendConfirmPresenter, and the presenter's own mEthModel. Each
 * call to get() builds a new presenter and reads every provider again. The fields are set only
 * after construction, so nothing in the constructor can rely on them.
 */
package com.brarenia.www.ui.wallet.coins.eth;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmPresenter_MembersInjector;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ManageErc20ApprovePresenter_Factory<M extends EthModel, V extends ManageErc20ApproveMvpView>
    implements Factory<ManageErc20ApprovePresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  /**
   * Supplies the presenter's own mEthModel, a field separate from the superclass field that
   * mEthModelProvider fills.
   */
  private final Provider<EthModel> mPresenterEthModelProvider;

  public ManageErc20ApprovePresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<CoinModel> mCoinModelProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<EthModel> mPresenterEthModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mPresenterEthModelProvider = mPresenterEthModelProvider;
  }

  @Override
  public ManageErc20ApprovePresenter<M, V> get() {
    // Superclass fields are injected first and the subclass field last, and each provider is read
    // once per call.
    ManageErc20ApprovePresenter<M, V> instance = newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    EthAccountSendConfirmPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    EthAccountSendConfirmPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    ManageErc20ApprovePresenter_MembersInjector.injectMEthModel(instance, mPresenterEthModelProvider.get());
    return instance;
  }

  /**
   * Only wraps the six providers; no provider is read until get() runs.
   */
  public static <M extends EthModel, V extends ManageErc20ApproveMvpView> ManageErc20ApprovePresenter_Factory<M, V> create(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<CoinModel> mCoinModelProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<EthModel> mPresenterEthModelProvider) {
    return new ManageErc20ApprovePresenter_Factory<>(modelProvider, schedulerProvider, compositeDisposableProvider, mCoinModelProvider, mEthModelProvider, mPresenterEthModelProvider);
  }

  /**
   * Constructs without any field injection, so a caller must fill the three fields itself, as
   * get() does.
   */
  public static <M extends EthModel, V extends ManageErc20ApproveMvpView> ManageErc20ApprovePresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new ManageErc20ApprovePresenter<>(model, schedulerProvider, compositeDisposable);
  }
}
