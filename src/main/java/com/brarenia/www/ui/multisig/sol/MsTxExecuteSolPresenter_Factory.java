/*
 * Builds an execute-SOL presenter in two stages: the constructor receives the model, scheduler
 * provider and disposable container, and then the contact, XRP and coin models are assigned to its
 * fields through the members injector. Each get call draws fresh values from all six providers and
 * constructs a new presenter.
 */
package com.brarenia.www.ui.multisig.sol;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MsTxExecuteSolPresenter_Factory<M extends MultiSigModel, V extends MsTxExecuteSolMvpView> implements Factory<MsTxExecuteSolPresenter<M, V>> {
  /**
   * Each provider is read only inside get, so values are resolved at build time rather than when
   * the factory is created.
   */
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<ContactModel> mContactModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  public MsTxExecuteSolPresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<ContactModel> mContactModelProvider, Provider<XrpModel> mXrpModelProvider,
      Provider<CoinModel> mCoinModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mContactModelProvider = mContactModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  @Override
  public MsTxExecuteSolPresenter<M, V> get() {
    MsTxExecuteSolPresenter<M, V> instance = newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    MsTxExecuteSolPresenter_MembersInjector.injectMContactModel(instance, mContactModelProvider.get());
    MsTxExecuteSolPresenter_MembersInjector.injectMXrpModel(instance, mXrpModelProvider.get());
    MsTxExecuteSolPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    return instance;
  }

  /**
   * Static entry point that wraps the six providers in a new factory and performs no other work.
   */
  public static <M extends MultiSigModel, V extends MsTxExecuteSolMvpView> MsTxExecuteSolPresenter_Factory<M, V> create(
      Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<ContactModel> mContactModelProvider, Provider<XrpModel> mXrpModelProvider,
      Provider<CoinModel> mCoinModelProvider) {
    return new MsTxExecuteSolPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider, mContactModelProvider, mXrpModelProvider, mCoinModelProvider);
  }

  /**
   * Builds only the constructor part; the caller must then set the three model fields, as get
   * does.
   */
  public static <M extends MultiSigModel, V extends MsTxExecuteSolMvpView> MsTxExecuteSolPresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new MsTxExecuteSolPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
