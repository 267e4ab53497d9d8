/*
 * Supplies ContactDbHelper to Dagger. Each get() reads a DaoSession from the provider and passes
 * it to the constructor. newInstance does the same construction for a session the caller already
 * has.
 */
package com.brarenia.www.model.contact.db;

import com.brarenia.model.db.dao.DaoSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactDbHelper_Factory implements Factory<ContactDbHelper> {
  private final Provider<DaoSession> daoSessionProvider;

  public ContactDbHelper_Factory(Provider<DaoSession> daoSessionProvider) {
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public ContactDbHelper get() {
    return newInstance(daoSessionProvider.get());
  }

  public static ContactDbHelper_Factory create(Provider<DaoSession> daoSessionProvider) {
    return new ContactDbHelper_Factory(daoSessionProvider);
  }

  public static ContactDbHelper newInstance(DaoSession daoSession) {
    return new ContactDbHelper(daoSession);
  }
}
