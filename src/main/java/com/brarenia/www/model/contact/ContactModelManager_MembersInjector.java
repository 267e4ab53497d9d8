/*
 * Fills the ContactDb and ContactApi fields of a ContactModelManager that has already been
 * constructed. It does this either from its stored providers through injectMembers, or directly
 * through the static setters, which the factory also calls.
 */
package com.brarenia.www.model.contact;

import com.brarenia.www.model.contact.db.ContactDb;
import com.brarenia.www.model.contact.network.ContactApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactModelManager_MembersInjector implements MembersInjector<ContactModelManager> {
  private final Provider<ContactDb> mContactDbProvider;

  private final Provider<ContactApi> mContactApiProvider;

  public ContactModelManager_MembersInjector(
      Provider<ContactDb> mContactDbProvider, Provider<ContactApi> mContactApiProvider) {
    this.mContactDbProvider = mContactDbProvider;
    this.mContactApiProvider = mContactApiProvider;
  }

  public static MembersInjector<ContactModelManager> create(
      Provider<ContactDb> mContactDbProvider, Provider<ContactApi> mContactApiProvider) {
    return new ContactModelManager_MembersInjector(mContactDbProvider, mContactApiProvider);
  }

  @Override
  public void injectMembers(ContactModelManager instance) {
    // Each call pulls a fresh value from both providers, database first, then network.
    injectMContactDb(instance, mContactDbProvider.get());
    injectMContactApi(instance, mContactApiProvider.get());
  }

  /**
   * Assigns the field directly with no null check, so the field has to be visible from this
   * package.
   */
  public static void injectMContactDb(ContactModelManager instance, ContactDb mContactDb) {
    instance.mContactDb = mContactDb;
  }

  public static void injectMContactApi(ContactModelManager instance, ContactApi mContactApi) {
    instance.mContactApi = mContactApi;
  }
}
