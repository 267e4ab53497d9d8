package com.brarenia.www.model.btc.db;

import com.brarenia.model.db.dao.DaoSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BtcDbHelper_Factory implements Factory<BtcDbHelper> {
  private final Provider<DaoSession> daoSessionProvider;

  public BtcDbHelper_Factory(
      Provider<DaoSession> daoSessionProvider) {
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public BtcDbHelper get() {
    return newInstance(daoSessionProvider.get());
  }

  public static BtcDbHelper_Factory create(
      Provider<DaoSession> daoSessionProvider) {
    return new BtcDbHelper_Factory(daoSessionProvider);
  }

  public static BtcDbHelper newInstance(DaoSession daoSession) {
    return new BtcDbHelper(daoSession);
  }
}
