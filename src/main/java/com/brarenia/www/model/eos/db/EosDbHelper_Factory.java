/*
 * Dagger factory that builds EosDbHelper from a DaoSession provider.
 */
package com.brarenia.www.model.eos.db;

import com.brarenia.model.db.dao.DaoSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EosDbHelper_Factory implements Factory<EosDbHelper> {
  private final Provider<DaoSession> daoSessionProvider;

  public EosDbHelper_Factory(Provider<DaoSession> daoSessionProvider) {
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public EosDbHelper get() {
    // Asks the provider for a DaoSession on every call and wraps it in a new EosDbHelper, with no
    // caching here.
    return newInstance(daoSessionProvider.get());
  }

  public static EosDbHelper_Factory create(Provider<DaoSession> daoSessionProvider) {
    return new EosDbHelper_Factory(daoSessionProvider);
  }

  public static EosDbHelper newInstance(DaoSession daoSession) {
    return new EosDbHelper(daoSession);
  }
}
