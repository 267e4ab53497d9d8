/*
 * Builds ContactModelManager instances for Dagger. Each get() constructs a manager from a Context,
 * then sets its database and network fields through the members injector. The three providers are
 * stored once and asked for a value on every get() call.
 */
package com.brarenia.www.model.contact;

import android.content.Context;

import com.brarenia.www.model.contact.db.ContactDb;
import com.brarenia.www.model.contact.network.ContactApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactModelManager_Factory implements Factory<ContactModelManager> {
  private final Provider<Context> contextProvider;

  private final Provider<ContactDb> mContactDbProvider;

  private final Provider<ContactApi> mContactApiProvider;

  public ContactModelManager_Factory(
      Provider<Context> contextProvider,
      Provider<ContactDb> mContactDbProvider,
      Provider<ContactApi> mContactApiProvider) {
    this.contextProvider = contextProvider;
    this.mContactDbProvider = mContactDbProvider;
    this.mContactApiProvider = mContactApiProvider;
  }

  @Override
  public ContactModelManager get() {
    // The object is created first and its fields are filled afterwards, so the constructor runs
    // before mContactDb and mContactApi are set and must not rely on them.
    ContactModelManager instance = newInstance(contextProvider.get());
    ContactModelManager_MembersInjector.injectMContactDb(instance, mContactDbProvider.get());
    ContactModelManager_MembersInjector.injectMContactApi(instance, mContactApiProvider.get());
    return instance;
  }

  public static ContactModelManager_Factory create(
      Provider<Context> contextProvider,
      Provider<ContactDb> mContactDbProvider,
      Provider<ContactApi> mContactApiProvider) {
    return new ContactModelManager_Factory(contextProvider, mContactDbProvider, mContactApiProvider);
  }

  /**
   * Returns a manager whose database and network fields are still unset; a caller using this
   * directly has to inject them itself.
   */
  public static ContactModelManager newInstance(Context context) {
    return new ContactModelManager(context);
  }
}
