/*
 * Builds fully injected MultiSigPresenter instances. It holds nine providers: three feed the
 * constructor through newInstance, and six fill model fields afterwards. get() first constructs
 * the presenter and then runs the same field setters, in the same order, that
 * MultiSigPresenter_MembersInjector.injectMembers uses. The result matches building with
 * newInstance and then running that injector.
 */
package com.brarenia.www.presenter.multisig;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.presenter.base.BaseParseTxPresenter_MembersInjector;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MultiSigPresenter_Factory<M extends MultiSigModel, V extends MultiSigMvpView>
  implements Factory<MultiSigPresenter<M, V>> {
  private final Provider<M> modelProvider;
  private final Provider<SchedulerProvider> schedulerProvider;
  private final Provider<CompositeDisposable> compositeDisposableProvider;
  /**
   * This first EthModel provider feeds the field set through BaseParseTxPresenter_MembersInjector.
   * The second one, mEthModelProvider2, feeds the field set by this class's own injectMEthModel.
   * Swapping them would change which model each field receives.
   */
  private final Provider<EthModel> mEthModelProvider;
  private final Provider<BtcModel> mBtcModelProvider;
  private final Provider<EthModel> mEthModelProvider2;
  private final Provider<XrpModel> mXrpModelProvider;
  private final Provider<CoinModel> mCoinModelProvider;
  private final Provider<WalletModel> mWalletModelProvider;

  public MultiSigPresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<EthModel> mEthModelProvider, Provider<BtcModel> mBtcModelProvider,
      Provider<EthModel> mEthModelProvider2, Provider<XrpModel> mXrpModelProvider,
      Provider<CoinModel> mCoinModelProvider, Provider<WalletModel> mWalletModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mBtcModelProvider = mBtcModelProvider;
    this.mEthModelProvider2 = mEthModelProvider2;
    this.mXrpModelProvider = mXrpModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mWalletModelProvider = mWalletModelProvider;
  }

  @Override
  public MultiSigPresenter<M, V> get() {
    // Construction comes first, so the injected model fields get their values only after the
    // constructor returns, and the constructor cannot see them.
    MultiSigPresenter<M, V> instance = newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    // BaseParseTxPresenter_MembersInjector sets its EthModel before the MultiSigPresenter setters
    // run, the same order injectMembers uses, so both ways of building leave the same values.
    BaseParseTxPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    MultiSigPresenter_MembersInjector.injectMBtcModel(instance, mBtcModelProvider.get());
    // This uses the second EthModel provider, not the first; the two providers may return
    // different instances.
    MultiSigPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider2.get());
    MultiSigPresenter_MembersInjector.injectMXrpModel(instance, mXrpModelProvider.get());
    MultiSigPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    MultiSigPresenter_MembersInjector.injectMWalletModel(instance, mWalletModelProvider.get());
    return instance;
  }

  /**
   * Static entry point that takes the providers in constructor order. Any mix-up between the two
   * EthModel arguments would go unnoticed, because they share a type.
   */
  public static <M extends MultiSigModel, V extends MultiSigMvpView> MultiSigPresenter_Factory<M, V> create(
      Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<EthModel> mEthModelProvider, Provider<BtcModel> mBtcModelProvider,
      Provider<EthModel> mEthModelProvider2, Provider<XrpModel> mXrpModelProvider,
      Provider<CoinModel> mCoinModelProvider, Provider<WalletModel> mWalletModelProvider) {
    return new MultiSigPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider, mEthModelProvider, mBtcModelProvider, mEthModelProvider2, mXrpModelProvider, mCoinModelProvider, mWalletModelProvider);
  }

  /**
   * Construction only: unlike get(), this leaves every model field unset. A caller using it
   * directly must then run MultiSigPresenter_MembersInjector or the static setters.
   */
  public static <M extends MultiSigModel, V extends MultiSigMvpView> MultiSigPresenter<M, V> newInstance(
      M modelManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new MultiSigPresenter<M, V>(modelManager, schedulerProvider, compositeDisposable);
  }
}
