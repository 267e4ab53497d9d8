/*
 * Dagger factory that builds a WalletDbHelper from a DaoSession provider. Each get() call asks the
 * provider for a session and constructs a new helper, so this factory caches nothing; newInstance
 * allows direct construction without a provider.
 */
package com.brarenia.www.model.wallet.db;

import com.brarenia.model.db.dao.DaoSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletDbHelper_Factory implements Factory<WalletDbHelper> {
  private final Provider<DaoSession> daoSessionProvider;

  public WalletDbHelper_Factory(Provider<DaoSession> daoSessionProvider) {
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public WalletDbHelper get() {
    return newInstance(daoSessionProvider.get());
  }

  public static WalletDbHelper_Factory create(Provider<DaoSession> daoSessionProvider) {
    return new WalletDbHelper_Factory(daoSessionProvider);
  }

  public static WalletDbHelper newInstance(DaoSession daoSession) {
    return new WalletDbHelper(daoSession);
  }
}
