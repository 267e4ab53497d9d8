/*
 * Puts a presenter into a BackupWalletConfirmActivity. A Provider given at construction supplies
 * the presenter on each injectMembers call, and the static inject method writes it straight into
 * the activity's field. It can be used without an instance of this class.
 */
package com.brarenia.www.ui.wallet.backup;

import com.brarenia.www.model.wallet.WalletModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BackupWalletConfirmActivity_MembersInjector implements MembersInjector<BackupWalletConfirmActivity> {
  private final Provider<BackupWalletConfirmMvpPresenter<WalletModel, BackupWalletConfirmMvpView>> mBackupWalletConfrimMvpPresenterProvider;

  public BackupWalletConfirmActivity_MembersInjector(
      Provider<BackupWalletConfirmMvpPresenter<WalletModel, BackupWalletConfirmMvpView>> mBackupWalletConfrimMvpPresenterProvider) {
    this.mBackupWalletConfrimMvpPresenterProvider = mBackupWalletConfrimMvpPresenterProvider;
  }

  public static MembersInjector<BackupWalletConfirmActivity> create(
      Provider<BackupWalletConfirmMvpPresenter<WalletModel, BackupWalletConfirmMvpView>> mBackupWalletConfrimMvpPresenterProvider) {
    return new BackupWalletConfirmActivity_MembersInjector(mBackupWalletConfrimMvpPresenterProvider);
  }

  @Override
  public void injectMembers(BackupWalletConfirmActivity instance) {
    // Calls get() on the provider every time, so whether repeated injections share one presenter
    // depends on what the provider returns.
    injectMBackupWalletConfrimMvpPresenter(instance, mBackupWalletConfrimMvpPresenterProvider.get());
  }

  public static void injectMBackupWalletConfrimMvpPresenter(BackupWalletConfirmActivity instance,
      BackupWalletConfirmMvpPresenter<WalletModel, BackupWalletConfirmMvpView> mBackupWalletConfrimMvpPresenter) {
    // The field is assigned with no null check, so a null presenter is stored as it is.
    instance.mBackupWalletConfrimMvpPresenter = mBackupWalletConfrimMvpPresenter;
  }
}
