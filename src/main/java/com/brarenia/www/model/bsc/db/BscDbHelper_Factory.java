/*
 * Dagger factory that builds a new BscDbHelper from the DaoSession provider on each get(). create
 * wraps the provider, and newInstance constructs from a concrete session.
 */
package com.brarenia.www.model.bsc.db;

import com.brarenia.model.db.dao.DaoSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BscDbHelper_Factory implements Factory<BscDbHelper> {
  private final Provider<DaoSession> daoSessionProvider;

  public BscDbHelper_Factory(Provider<DaoSession> daoSessionProvider) {
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public BscDbHelper get() {
    // The session is read from the provider on every call, and the helper caches its DAO from that
    // session.
    return newInstance(daoSessionProvider.get());
  }

  public static BscDbHelper_Factory create(Provider<DaoSession> daoSessionProvider) {
    return new BscDbHelper_Factory(daoSessionProvider);
  }

  public static BscDbHelper newInstance(DaoSession daoSession) {
    return new BscDbHelper(daoSession);
  }
}
