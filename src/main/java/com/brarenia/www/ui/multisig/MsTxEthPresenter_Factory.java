/*
 * Dagger Factory that builds MsTxEthPresenter instances. Each get call draws values from its six
 * providers and passes the model, scheduler provider and disposable container to the constructor.
 * It then sets the contact, ETH and coin models through the static setters of
 * MsTxEthPresenter_MembersInjector. create wraps a set of providers into a factory, and
 * newInstance is the bare constructor call that get uses.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MsTxEthPresenter_Factory<M extends MultiSigModel, V extends MsTxDetailMvpView> implements Factory<MsTxEthPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<ContactModel> mContactModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  public MsTxEthPresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<ContactModel> mContactModelProvider, Provider<EthModel> mEthModelProvider,
      Provider<CoinModel> mCoinModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mContactModelProvider = mContactModelProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  @Override
  public MsTxEthPresenter<M, V> get() {
    // The three model fields are set only after construction, so the presenter's constructor
    // cannot rely on them.
    MsTxEthPresenter<M, V> instance = newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    MsTxEthPresenter_MembersInjector.injectMContactModel(instance, mContactModelProvider.get());
    MsTxEthPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    MsTxEthPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; no presenter is built until get is called.
   */
  public static <M extends MultiSigModel, V extends MsTxDetailMvpView> MsTxEthPresenter_Factory<M, V> create(
      Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<ContactModel> mContactModelProvider, Provider<EthModel> mEthModelProvider,
      Provider<CoinModel> mCoinModelProvider) {
    return new MsTxEthPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider, mContactModelProvider, mEthModelProvider, mCoinModelProvider);
  }

  /**
   * Takes ready values rather than providers and sets none of the three model fields that get
   * fills in afterwards.
   */
  public static <M extends MultiSigModel, V extends MsTxDetailMvpView> MsTxEthPresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new MsTxEthPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
