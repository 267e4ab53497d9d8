/*
 * Builds MsWalletTxRecordPresenter instances for Dagger. get() constructs a presenter from the
 * model, scheduler and disposable providers, then sets its BtcModel and EthModel fields through
 * the presenter's members injector. Each get() call constructs a new presenter object. The generic
 * M and V are fixed by whoever calls create, and M must be a MultiSigModel subtype.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MsWalletTxRecordPresenter_Factory<M extends MultiSigModel, V extends MsWalletTxRecordMvpView>
        implements Factory<MsWalletTxRecordPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<BtcModel> mBtcModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  public MsWalletTxRecordPresenter_Factory(Provider<M> modelProvider,
          Provider<SchedulerProvider> schedulerProvider,
          Provider<CompositeDisposable> compositeDisposableProvider,
          Provider<BtcModel> mBtcModelProvider, Provider<EthModel> mEthModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mBtcModelProvider = mBtcModelProvider;
    this.mEthModelProvider = mEthModelProvider;
  }

  @Override
  public MsWalletTxRecordPresenter<M, V> get() {
    // Constructor arguments are supplied first and the two model fields only afterwards, so the
    // presenter cannot use those models during construction.
    MsWalletTxRecordPresenter<M, V> instance = newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    MsWalletTxRecordPresenter_MembersInjector.injectMBtcModel(instance, mBtcModelProvider.get());
    MsWalletTxRecordPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    return instance;
  }

  /**
   * Static creator used when wiring the providers. It stores them and calls none of them.
   */
  public static <M extends MultiSigModel, V extends MsWalletTxRecordMvpView> MsWalletTxRecordPresenter_Factory<M, V> create(Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider, Provider<BtcModel> mBtcModelProvider, Provider<EthModel> mEthModelProvider
  ) {
    return new MsWalletTxRecordPresenter_Factory<>(modelProvider, schedulerProvider, compositeDisposableProvider, mBtcModelProvider, mEthModelProvider);
  }

  /**
   * Builds a presenter without field injection, so one made here has null BtcModel and EthModel
   * until they are set.
   */
  public static <M extends MultiSigModel, V extends MsWalletTxRecordMvpView> MsWalletTxRecordPresenter<M, V> newInstance(
          M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable
  ) {
    return new MsWalletTxRecordPresenter<>(model, schedulerProvider, compositeDisposable);
  }
}
