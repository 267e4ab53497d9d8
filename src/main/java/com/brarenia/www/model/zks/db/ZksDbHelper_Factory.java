/*
 * Dagger factory that builds a new ZksDbHelper on each get(), pulling a DaoSession from its
 * provider at that moment; newInstance builds one directly from a session the caller already
 * holds.
 */
package com.brarenia.www.model.zks.db;

import com.brarenia.model.db.dao.DaoSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZksDbHelper_Factory implements Factory<ZksDbHelper> {
  private final Provider<DaoSession> daoSessionProvider;

  public ZksDbHelper_Factory(Provider<DaoSession> daoSessionProvider) {
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public ZksDbHelper get() {
    return newInstance(daoSessionProvider.get());
  }

  public static ZksDbHelper_Factory create(Provider<DaoSession> daoSessionProvider) {
    return new ZksDbHelper_Factory(daoSessionProvider);
  }

  public static ZksDbHelper newInstance(DaoSession daoSession) {
    return new ZksDbHelper(daoSession);
  }
}
