/*
 * Builds LunaDbHelper instances for Dagger from a DaoSession provider. Each get() asks the
 * provider again and constructs a new helper.
 */
package com.brarenia.www.model.luna.db;

import com.brarenia.model.db.dao.DaoSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LunaDbHelper_Factory implements Factory<LunaDbHelper> {
  private final Provider<DaoSession> daoSessionProvider;

  public LunaDbHelper_Factory(Provider<DaoSession> daoSessionProvider) {
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public LunaDbHelper get() {
    // The session is fetched on every call rather than stored.
    return newInstance(daoSessionProvider.get());
  }

  public static LunaDbHelper_Factory create(Provider<DaoSession> daoSessionProvider) {
    return new LunaDbHelper_Factory(daoSessionProvider);
  }

  public static LunaDbHelper newInstance(DaoSession daoSession) {
    return new LunaDbHelper(daoSession);
  }
}
