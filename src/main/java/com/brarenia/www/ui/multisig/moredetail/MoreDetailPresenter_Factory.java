/*
 * Builds a MoreDetailPresenter in two steps. It first constructs the presenter with the model,
 * scheduler provider and composite disposable. It then fills the Ethereum, Bitcoin and coin model
 * fields through the MsDetailPresenter injector. The factory holds one Provider per dependency and
 * pulls from each on every get call, and every get creates a new presenter. The static newInstance
 * performs only the constructor step.
 */
package com.brarenia.www.ui.multisig.moredetail;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.ui.multisig.MsDetailPresenter_MembersInjector;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MoreDetailPresenter_Factory<M extends MultiSigModel, V extends MoreDetailMvpView> implements Factory<MoreDetailPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  /**
   * These three providers feed the fields set through the MsDetailPresenter injector, not
   * constructor arguments.
   */
  private final Provider<EthModel> mEthModelProvider;

  private final Provider<BtcModel> mBtcModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  public MoreDetailPresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<EthModel> mEthModelProvider, Provider<BtcModel> mBtcModelProvider,
      Provider<CoinModel> mCoinModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mBtcModelProvider = mBtcModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  @Override
  public MoreDetailPresenter<M, V> get() {
    // The constructor runs first and the fields are set after it. The Ethereum, Bitcoin and coin
    // model fields are therefore still unset while the constructor runs, so the constructor must
    // not use them.
    MoreDetailPresenter<M, V> instance = newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    MsDetailPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    MsDetailPresenter_MembersInjector.injectMBtcModel(instance, mBtcModelProvider.get());
    MsDetailPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    return instance;
  }

  public static <M extends MultiSigModel, V extends MoreDetailMvpView> MoreDetailPresenter_Factory<M, V> create(
      Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<EthModel> mEthModelProvider, Provider<BtcModel> mBtcModelProvider,
      Provider<CoinModel> mCoinModelProvider) {
    return new MoreDetailPresenter_Factory<>(modelProvider, schedulerProvider, compositeDisposableProvider, mEthModelProvider, mBtcModelProvider, mCoinModelProvider);
  }

  /**
   * Only calls the constructor; a presenter built through this method alone lacks the three
   * injected model fields.
   */
  public static <M extends MultiSigModel, V extends MoreDetailMvpView> MoreDetailPresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new MoreDetailPresenter<>(model, schedulerProvider, compositeDisposable);
  }
}
