/*
 * Builds SolDbHelper instances for dependency injection. get() pulls a DaoSession from the
 * provider and constructs a new helper on every call, while the static create and newInstance let
 * callers build the factory or the helper directly.
 */
package com.brarenia.www.model.sol.db;

import com.brarenia.model.db.dao.DaoSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SolDbHelper_Factory implements Factory<SolDbHelper> {
  private final Provider<DaoSession> daoSessionProvider;

  public SolDbHelper_Factory(Provider<DaoSession> daoSessionProvider) {
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public SolDbHelper get() {
    return newInstance(daoSessionProvider.get());
  }

  public static SolDbHelper_Factory create(Provider<DaoSession> daoSessionProvider) {
    return new SolDbHelper_Factory(daoSessionProvider);
  }

  public static SolDbHelper newInstance(DaoSession daoSession) {
    return new SolDbHelper(daoSession);
  }
}
