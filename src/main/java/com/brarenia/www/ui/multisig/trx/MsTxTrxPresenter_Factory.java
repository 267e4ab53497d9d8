/*
 * Builds a MsTxTrxPresenter from providers. get() calls the constructor with the model, scheduler
 * provider and composite disposable, then sets three model fields, ContactModel, XrpModel and
 * EthModel, through MsTxTrxPresenter_MembersInjector. Each get() resolves every provider once and
 * returns a new presenter.
 */
package com.brarenia.www.ui.multisig.trx;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.ui.multisig.MsTxDetailMvpView;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MsTxTrxPresenter_Factory<M extends MultiSigModel, V extends MsTxDetailMvpView> implements
        Factory<MsTxTrxPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  /**
   * Provides the contact model that get() hands to the injector after construction.
   */
  private final Provider<ContactModel> mContactModelProvider;

  /**
   * Provides the XrpModel field value, set after the contact model.
   */
  private final Provider<XrpModel> mXrpModelProvider;

  /**
   * Provides the EthModel field value, set last.
   */
  private final Provider<EthModel> mEthModelProvider;

  public MsTxTrxPresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<ContactModel> mContactModelProvider, Provider<XrpModel> mXrpModelProvider,
      Provider<EthModel> mEthModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mContactModelProvider = mContactModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
    this.mEthModelProvider = mEthModelProvider;
  }

  /**
   * The instance exists before any field injection, so the three models are available only after
   * the constructor has returned.
   */
  @Override
  public MsTxTrxPresenter<M, V> get() {
    MsTxTrxPresenter<M, V> instance =
        newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    MsTxTrxPresenter_MembersInjector.injectMContactModel(instance, mContactModelProvider.get());
    MsTxTrxPresenter_MembersInjector.injectMXrpModel(instance, mXrpModelProvider.get());
    MsTxTrxPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    return instance;
  }

  /**
   * Static entry point; the provider order here must match the constructor's order: model,
   * scheduler, disposable, contact, XRP, ETH.
   */
  public static <M extends MultiSigModel, V extends MsTxDetailMvpView> MsTxTrxPresenter_Factory<M, V> create(
      Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<ContactModel> mContactModelProvider, Provider<XrpModel> mXrpModelProvider,
      Provider<EthModel> mEthModelProvider) {
    return new MsTxTrxPresenter_Factory<M, V>(modelProvider, schedulerProvider,
        compositeDisposableProvider, mContactModelProvider, mXrpModelProvider, mEthModelProvider);
  }

  /** Proxies {@link MsTxTrxPresenter#MsTxTrxPresenter} */
  public static <M extends MultiSigModel, V extends MsTxDetailMvpView> MsTxTrxPresenter<M, V> newInstance(
      M multiSigModel, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    // Calls the constructor only, so the contact, XrpModel and EthModel fields stay unset on the
    // returned instance.
    return new MsTxTrxPresenter<M, V>(multiSigModel, schedulerProvider, compositeDisposable);
  }
}
