/*
 * Dagger factory that builds an ArbDbHelper from the session its Provider returns; nothing is
 * cached, so each get() call constructs a separate helper.
 */
package com.brarenia.www.model.arb.db;

import com.brarenia.model.db.dao.DaoSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArbDbHelper_Factory implements Factory<ArbDbHelper> {
  private final Provider<DaoSession> daoSessionProvider;

  public ArbDbHelper_Factory(Provider<DaoSession> daoSessionProvider) {
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public ArbDbHelper get() {
    return newInstance(daoSessionProvider.get());
  }

  public static ArbDbHelper_Factory create(Provider<DaoSession> daoSessionProvider) {
    return new ArbDbHelper_Factory(daoSessionProvider);
  }

  /**
   * Static entry that lets callers build the helper from a session they already hold, without a
   * Provider.
   */
  public static ArbDbHelper newInstance(DaoSession daoSession) {
    return new ArbDbHelper(daoSession);
  }
}
