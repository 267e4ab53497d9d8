/*
 * Supplies CoinDbHelper to Dagger by passing the DaoSession from its provider into the
 * constructor. Each get() queries the provider again, and this factory sets no fields after
 * construction.
 */
package com.brarenia.www.model.coin.db;

import com.brarenia.model.db.dao.DaoSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoinDbHelper_Factory implements Factory<CoinDbHelper> {
  private final Provider<DaoSession> daoSessionProvider;

  public CoinDbHelper_Factory(Provider<DaoSession> daoSessionProvider) {
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public CoinDbHelper get() {
    return newInstance(daoSessionProvider.get());
  }

  public static CoinDbHelper_Factory create(Provider<DaoSession> daoSessionProvider) {
    return new CoinDbHelper_Factory(daoSessionProvider);
  }

  public static CoinDbHelper newInstance(DaoSession daoSession) {
    return new CoinDbHelper(daoSession);
  }
}
