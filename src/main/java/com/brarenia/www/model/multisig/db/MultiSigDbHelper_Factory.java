/*
 * Dagger factory that builds a MultiSigDbHelper around a DaoSession taken from the injected
 * provider.
 */
package com.brarenia.www.model.multisig.db;

import com.brarenia.model.db.dao.DaoSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MultiSigDbHelper_Factory implements Factory<MultiSigDbHelper> {
  private final Provider<DaoSession> daoSessionProvider;

  public MultiSigDbHelper_Factory(Provider<DaoSession> daoSessionProvider) {
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public MultiSigDbHelper get() {
    // The provider is asked for a DaoSession on every call, and each call constructs a new helper.
    return newInstance(daoSessionProvider.get());
  }

  public static MultiSigDbHelper_Factory create(Provider<DaoSession> daoSessionProvider) {
    return new MultiSigDbHelper_Factory(daoSessionProvider);
  }

  public static MultiSigDbHelper newInstance(DaoSession daoSession) {
    return new MultiSigDbHelper(daoSession);
  }
}
