/*
 * Builds EthDbHelper for Dagger: get() pulls a DaoSession from the provider on every call and
 * passes it to a new instance.
 */
package com.brarenia.www.model.eth.db;

import com.brarenia.model.db.dao.DaoSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EthDbHelper_Factory implements Factory<EthDbHelper> {
  private final Provider<DaoSession> daoSessionProvider;

  public EthDbHelper_Factory(Provider<DaoSession> daoSessionProvider) {
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public EthDbHelper get() {
    return newInstance(daoSessionProvider.get());
  }

  public static EthDbHelper_Factory create(Provider<DaoSession> daoSessionProvider) {
    return new EthDbHelper_Factory(daoSessionProvider);
  }

  /**
   * Builds one helper directly from a session, with no provider.
   */
  public static EthDbHelper newInstance(DaoSession daoSession) {
    return new EthDbHelper(daoSession);
  }
}
