/*
 * Sets the backup-contacts presenter on a BackupContactsActivity by writing a provided instance
 * straight into the activity's field. The instance method asks the Provider for a value each time
 * it runs and passes it to the static setter. That setter can also be called directly when a
 * presenter is already in hand, bypassing the provider.
 */
package com.brarenia.www.ui.main.my;

import com.brarenia.www.model.contact.ContactModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BackupContactsActivity_MembersInjector implements MembersInjector<BackupContactsActivity> {
  private final Provider<BackupContactMvpPresenter<ContactModel, BackupContactMvpView>> mBackupContactMvpPresenterProvider;

  public BackupContactsActivity_MembersInjector(
      Provider<BackupContactMvpPresenter<ContactModel, BackupContactMvpView>> mBackupContactMvpPresenterProvider) {
    this.mBackupContactMvpPresenterProvider = mBackupContactMvpPresenterProvider;
  }

  public static MembersInjector<BackupContactsActivity> create(
      Provider<BackupContactMvpPresenter<ContactModel, BackupContactMvpView>> mBackupContactMvpPresenterProvider) {
    return new BackupContactsActivity_MembersInjector(mBackupContactMvpPresenterProvider);
  }

  @Override
  public void injectMembers(BackupContactsActivity instance) {
    // The provider is queried when injection happens, not when this injector is built, so the
    // activity gets whatever the provider returns at that moment.
    injectMBackupContactMvpPresenter(instance, mBackupContactMvpPresenterProvider.get());
  }

  public static void injectMBackupContactMvpPresenter(BackupContactsActivity instance,
      BackupContactMvpPresenter<ContactModel, BackupContactMvpView> mBackupContactMvpPresenter) {
    // This is a plain field write, so the field must be non-private and visible from this package.
    instance.mBackupContactMvpPresenter = mBackupContactMvpPresenter;
  }
}
