/*
 * Supplies BackupWalletPresenter instances typed by a wallet model W and a view V. The model, the
 * scheduler provider and the CompositeDisposable each come from a provider fixed at construction.
 * get draws one value from each and passes them to newInstance, which runs the presenter's
 * constructor. The static create wraps the providers in a factory, and newInstance also serves
 * callers that already hold the three values.
 */
package com.brarenia.www.ui.wallet.backup;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.wallet.WalletModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class BackupWalletPresenter_Factory<W extends WalletModel, V extends BackupWalletMvpView> implements Factory<BackupWalletPresenter<W, V>> {
  private final Provider<W> modelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public BackupWalletPresenter_Factory(Provider<W> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public BackupWalletPresenter<W, V> get() {
    // Each call yields a separate presenter. Whether the three dependencies are shared between
    // presenters depends on what the providers return.
    return newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <W extends WalletModel, V extends BackupWalletMvpView> BackupWalletPresenter_Factory<W, V> create(Provider<W> modelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new BackupWalletPresenter_Factory<W, V>(modelProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <W extends WalletModel, V extends BackupWalletMvpView> BackupWalletPresenter<W, V> newInstance(
      W walletModel, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new BackupWalletPresenter<W, V>(walletModel, schedulerProvider, compositeDisposable);
  }
}
