/*
 * Dagger factory that builds an AvaxDbHelper from the session its Provider returns; nothing is
 * cached, so each get() call constructs a separate helper instance.
 */
package com.brarenia.www.model.avax.db;

import com.brarenia.model.db.dao.DaoSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AvaxDbHelper_Factory implements Factory<AvaxDbHelper> {
  private final Provider<DaoSession> daoSessionProvider;

  public AvaxDbHelper_Factory(Provider<DaoSession> daoSessionProvider) {
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public AvaxDbHelper get() {
    return newInstance(daoSessionProvider.get());
  }

  public static AvaxDbHelper_Factory create(Provider<DaoSession> daoSessionProvider) {
    return new AvaxDbHelper_Factory(daoSessionProvider);
  }

  /**
   * Static entry that lets callers build the helper from a session they already hold, without a
   * Provider.
   */
  public static AvaxDbHelper newInstance(DaoSession daoSession) {
    return new AvaxDbHelper(daoSession);
  }
}
