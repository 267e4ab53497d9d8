/*
 * Builds a MsSendTrxPresenter from injected providers. get() first calls the constructor with the
 * model, scheduler provider and composite disposable, then sets the EthModel and XrpModel fields
 * through MsSendTrxPresenter_MembersInjector. Each get() reads every provider once and returns a
 * new presenter.
 */
package com.brarenia.www.ui.multisig.trx;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MsSendTrxPresenter_Factory<M extends MultiSigModel, V extends MsSendTrxMvpView> implements
        Factory<MsSendTrxPresenter<M, V>> {
  /**
   * Each provider is stored and read only inside get(), so each dependency is resolved only when a
   * presenter is built.
   */
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<EthModel> mEthModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  public MsSendTrxPresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<XrpModel> mXrpModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
  }

  /**
   * Construction must come first; the two model fields are set only after, so neither can be used
   * inside the constructor.
   */
  @Override
  public MsSendTrxPresenter<M, V> get() {
    MsSendTrxPresenter<M, V> instance =
        newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    MsSendTrxPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    MsSendTrxPresenter_MembersInjector.injectMXrpModel(instance, mXrpModelProvider.get());
    return instance;
  }

  /**
   * Static entry point that wraps the five providers in a new factory.
   */
  public static <M extends MultiSigModel, V extends MsSendTrxMvpView> MsSendTrxPresenter_Factory<M, V> create(
      Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<EthModel> mEthModelProvider, Provider<XrpModel> mXrpModelProvider) {
    return new MsSendTrxPresenter_Factory<M, V>(modelProvider, schedulerProvider,
        compositeDisposableProvider, mEthModelProvider, mXrpModelProvider);
  }

  /** Proxies {@link MsSendTrxPresenter#MsSendTrxPresenter} */
  public static <M extends MultiSigModel, V extends MsSendTrxMvpView> MsSendTrxPresenter<M, V> newInstance(
      M multiSigModel, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    // Calls the constructor directly, without setting the EthModel and XrpModel fields.
    return new MsSendTrxPresenter<M, V>(multiSigModel, schedulerProvider, compositeDisposable);
  }
}
