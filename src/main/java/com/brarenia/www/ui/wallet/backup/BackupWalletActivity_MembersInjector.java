/*
 * Supplies a BackupWalletActivity with its presenter. injectMembers pulls a value from the held
 * Provider on every call and hands it to the static injector, which writes it straight into the
 * activity's mBackupWaleltPresenter field.
 */
package com.brarenia.www.ui.wallet.backup;

import com.brarenia.www.model.wallet.WalletModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BackupWalletActivity_MembersInjector
    implements MembersInjector<BackupWalletActivity> {
  private final Provider<BackupWalletPresenter<WalletModel, BackupWalletMvpView>>
      mBackupWaleltPresenterProvider;

  public BackupWalletActivity_MembersInjector(
      Provider<BackupWalletPresenter<WalletModel, BackupWalletMvpView>>
          mBackupWaleltPresenterProvider) {
    this.mBackupWaleltPresenterProvider = mBackupWaleltPresenterProvider;
  }

  public static MembersInjector<BackupWalletActivity> create(
      Provider<BackupWalletPresenter<WalletModel, BackupWalletMvpView>>
          mBackupWaleltPresenterProvider) {
    return new BackupWalletActivity_MembersInjector(mBackupWaleltPresenterProvider);
  }

  @Override
  public void injectMembers(BackupWalletActivity instance) {
    // get() runs again on each injection, so whether activities share one presenter depends on the
    // Provider's scope.
    injectMBackupWaleltPresenter(instance, mBackupWaleltPresenterProvider.get());
  }

  public static void injectMBackupWaleltPresenter(
      BackupWalletActivity instance,
      BackupWalletPresenter<WalletModel, BackupWalletMvpView> mBackupWaleltPresenter) {
    // Plain field write: the field must be visible from this package, and a null presenter is
    // stored without a check.
    instance.mBackupWaleltPresenter = mBackupWaleltPresenter;
  }
}
