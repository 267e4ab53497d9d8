/*
 * Builds CreateWalletIdPresenter instances for Dagger. get() first calls the constructor with the
 * model, the scheduler provider and a CompositeDisposable. It then sets the separate mWalletModel
 * field through CreateWalletIdPresenter_MembersInjector's static setter. The presenter thus
 * receives a WalletModel twice, once as M and once as a field, from two providers that may or may
 * not yield the same object.
 */
package com.brarenia.www.ui.wallet.init;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.wallet.WalletModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * M and V are only bounds. One factory type therefore serves any WalletModel subtype and
 * CreateWalletIdMvpView subtype chosen at the binding site.
 */
public final class CreateWalletIdPresenter_Factory<M extends WalletModel, V extends CreateWalletIdMvpView> implements Factory<CreateWalletIdPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<WalletModel> mWalletModelProvider;

  public CreateWalletIdPresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<WalletModel> mWalletModelProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mWalletModelProvider = mWalletModelProvider;
  }

  @Override
  public CreateWalletIdPresenter<M, V> get() {
    // The field is assigned only after the constructor returns, so mWalletModel is still null
    // while the constructor runs.
    CreateWalletIdPresenter<M, V> instance = newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    CreateWalletIdPresenter_MembersInjector.injectMWalletModel(instance, mWalletModelProvider.get());
    return instance;
  }

  /**
   * Only stores the four providers; nothing is requested from them until get() is called.
   */
  public static <M extends WalletModel, V extends CreateWalletIdMvpView> CreateWalletIdPresenter_Factory<M, V> create(
      Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<WalletModel> mWalletModelProvider) {
    return new CreateWalletIdPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider, mWalletModelProvider);
  }

  /**
   * Returns a presenter built by the constructor alone, with mWalletModel not yet set; a caller
   * using this method must inject that field itself.
   */
  public static <M extends WalletModel, V extends CreateWalletIdMvpView> CreateWalletIdPresenter<M, V> newInstance(
      M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new CreateWalletIdPresenter<M, V>(model, schedulerProvider, compositeDisposable);
  }
}
