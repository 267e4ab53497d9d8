/*
 * Dagger factory that builds a BaseDbHelper from the session its Provider returns; nothing is
 * cached, so each get() call constructs a separate helper instance.
 */
package com.brarenia.www.model.base.db;

import com.brarenia.model.db.dao.DaoSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseDbHelper_Factory implements Factory<BaseDbHelper> {
  private final Provider<DaoSession> daoSessionProvider;

  public BaseDbHelper_Factory(Provider<DaoSession> daoSessionProvider) {
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public BaseDbHelper get() {
    return newInstance(daoSessionProvider.get());
  }

  public static BaseDbHelper_Factory create(Provider<DaoSession> daoSessionProvider) {
    return new BaseDbHelper_Factory(daoSessionProvider);
  }

  /**
   * Static entry that lets callers build the helper from a session they already hold, without a
   * Provider.
   */
  public static BaseDbHelper newInstance(DaoSession daoSession) {
    return new BaseDbHelper(daoSession);
  }
}
