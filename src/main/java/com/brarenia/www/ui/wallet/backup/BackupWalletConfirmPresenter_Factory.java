/*
 * Builds BackupWalletConfirmPresenter instances for a chosen wallet model type M and view type V.
 * Three providers fixed at construction supply the model, the scheduler provider and the
 * CompositeDisposable. get pulls one value from each and passes them to newInstance, which runs
 * the injecting constructor. create is the static way to get a factory, and newInstance also
 * serves callers that already hold the three values.
 */
package com.brarenia.www.ui.wallet.backup;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.wallet.WalletModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class BackupWalletConfirmPresenter_Factory<M extends WalletModel, V extends BackupWalletConfirmMvpView> implements Factory<BackupWalletConfirmPresenter<M, V>> {
  private final Provider<M> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public BackupWalletConfirmPresenter_Factory(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public BackupWalletConfirmPresenter<M, V> get() {
    // A new presenter is built on every call. The arguments are drawn in constructor order: model,
    // then scheduler, then disposables.
    return newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <M extends WalletModel, V extends BackupWalletConfirmMvpView> BackupWalletConfirmPresenter_Factory<M, V> create(Provider<M> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new BackupWalletConfirmPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <M extends WalletModel, V extends BackupWalletConfirmMvpView> BackupWalletConfirmPresenter<M, V> newInstance(M walletModel,
      SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new BackupWalletConfirmPresenter<M, V>(walletModel, schedulerProvider, compositeDisposable);
  }
}
