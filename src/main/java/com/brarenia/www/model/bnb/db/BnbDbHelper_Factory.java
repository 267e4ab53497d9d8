/*
 * Dagger factory for BnbDbHelper. Each get() asks the DaoSession provider for a session and builds
 * a new helper without caching, and newInstance lets generated code construct one from a session
 * directly.
 */
package com.brarenia.www.model.bnb.db;

import com.brarenia.model.db.dao.DaoSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BnbDbHelper_Factory implements Factory<BnbDbHelper> {
  private final Provider<DaoSession> daoSessionProvider;

  public BnbDbHelper_Factory(Provider<DaoSession> daoSessionProvider) {
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public BnbDbHelper get() {
    return newInstance(daoSessionProvider.get());
  }

  public static BnbDbHelper_Factory create(Provider<DaoSession> daoSessionProvider) {
    return new BnbDbHelper_Factory(daoSessionProvider);
  }

  public static BnbDbHelper newInstance(DaoSession daoSession) {
    return new BnbDbHelper(daoSession);
  }
}
