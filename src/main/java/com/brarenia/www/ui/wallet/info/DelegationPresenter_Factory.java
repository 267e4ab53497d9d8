/*
 * Builds DelegationPresenter instances for dependency injection. get() creates one through
 * newInstance from the model, scheduler and disposable container, then sets its field
 * dependencies. The superclass fields are set first through
 * XrpAccountSendConfirmPresenter_MembersInjector, then this class's own fields through
 * DelegationPresenter_MembersInjector. Each get() call asks every provider for a value and returns
 * a new presenter.
 */
package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmPresenter_MembersInjector;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class DelegationPresenter_Factory<M extends XrpModel, V extends DelegationMvpView>
    implements Factory<DelegationPresenter<M, V>> {
  /**
   * The first three providers match the presenter's constructor arguments; the rest feed the field
   * setters in get().
   */
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<BtcModel> mBtcModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  /**
   * There are two CoinModel providers and two EthModel providers because the superclass and
   * DelegationPresenter each declare their own field of that type. The first of each pair fills
   * the superclass field and the second fills the subclass field.
   */
  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<CoinModel> mCoinModelProvider2;

  private final Provider<EthModel> mEthModelProvider2;

  private final Provider<MultiSigModel> mMultiSigModelProvider;

  /**
   * Only stores the providers; no value is requested until get() runs.
   */
  public DelegationPresenter_Factory(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<BtcModel> mBtcModelProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<XrpModel> mXrpModelProvider,
      Provider<CoinModel> mCoinModelProvider,
      Provider<CoinModel> mCoinModelProvider2,
      Provider<EthModel> mEthModelProvider2,
      Provider<MultiSigModel> mMultiSigModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mBtcModelProvider = mBtcModelProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mCoinModelProvider2 = mCoinModelProvider2;
    this.mEthModelProvider2 = mEthModelProvider2;
    this.mMultiSigModelProvider = mMultiSigModelProvider;
  }

  @Override
  public DelegationPresenter<M, V> get() {
    DelegationPresenter<M, V> instance =
        newInstance(
            modelProvider.get(),
            schedulerProvider.get(),
            compositeDisposableProvider.get());
    // Fields are injected after construction, so the presenter's constructor cannot rely on them.
    XrpAccountSendConfirmPresenter_MembersInjector.injectMBtcModel(instance, mBtcModelProvider.get());
    XrpAccountSendConfirmPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    XrpAccountSendConfirmPresenter_MembersInjector.injectMXrpModel(instance, mXrpModelProvider.get());
    XrpAccountSendConfirmPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    DelegationPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider2.get());
    DelegationPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider2.get());
    DelegationPresenter_MembersInjector.injectMMultiSigModel(instance, mMultiSigModelProvider.get());
    return instance;
  }

  /**
   * Static shortcut with the same effect as calling the constructor with the same ten providers.
   */
  public static <M extends XrpModel, V extends DelegationMvpView> DelegationPresenter_Factory<M, V> create(
      Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<BtcModel> mBtcModelProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<XrpModel> mXrpModelProvider,
      Provider<CoinModel> mCoinModelProvider,
      Provider<CoinModel> mCoinModelProvider2,
      Provider<EthModel> mEthModelProvider2,
      Provider<MultiSigModel> mMultiSigModelProvider) {
    return new DelegationPresenter_Factory<>(modelProvider, schedulerProvider, compositeDisposableProvider, mBtcModelProvider, mEthModelProvider, mXrpModelProvider, mCoinModelProvider, mCoinModelProvider2, mEthModelProvider2, mMultiSigModelProvider);
  }

  /**
   * Builds a presenter without injecting any fields, so its models stay null unless they are set
   * afterward.
   */
  public static <M extends XrpModel, V extends DelegationMvpView> DelegationPresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new DelegationPresenter<>(model, schedulerProvider, compositeDisposable);
  }
}
