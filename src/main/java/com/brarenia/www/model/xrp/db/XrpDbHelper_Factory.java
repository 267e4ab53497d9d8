/*
 * Builds XrpDbHelper instances for Dagger. The provider is stored at construction and queried on
 * every get(), so each call produces a new helper over whatever DaoSession the provider returns;
 * newInstance builds one directly from a given session.
 */
package com.brarenia.www.model.xrp.db;

import com.brarenia.model.db.dao.DaoSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class XrpDbHelper_Factory implements Factory<XrpDbHelper> {
  private final Provider<DaoSession> daoSessionProvider;

  public XrpDbHelper_Factory(Provider<DaoSession> daoSessionProvider) {
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public XrpDbHelper get() {
    return newInstance(daoSessionProvider.get());
  }

  public static XrpDbHelper_Factory create(Provider<DaoSession> daoSessionProvider) {
    return new XrpDbHelper_Factory(daoSessionProvider);
  }

  public static XrpDbHelper newInstance(DaoSession daoSession) {
    return new XrpDbHelper(daoSession);
  }
}
