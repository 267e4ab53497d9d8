/*
 * Wraps ApplicationModule.provideDaoSession for Dagger: get() first obtains a DbOpenHelper from
 * the supplied provider, then passes it to the module and rejects a null session. The factory
 * caches nothing itself; in the component it sits behind DoubleCheck with a cached helper
 * provider.
 */
package com.brarenia.www.common.di.module;

import com.brarenia.model.db.dao.DaoSession;
import com.brarenia.www.common.base.model.db.DbOpenHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDaoSessionFactory implements Factory<DaoSession> {
  private final ApplicationModule module;

  private final Provider<DbOpenHelper> dbOpenHelperProvider;

  public ApplicationModule_ProvideDaoSessionFactory(
      ApplicationModule module, Provider<DbOpenHelper> dbOpenHelperProvider) {
    this.module = module;
    this.dbOpenHelperProvider = dbOpenHelperProvider;
  }

  @Override
  public DaoSession get() {
    // The helper is fetched on every get(), so with an unscoped provider each session would get
    // its own DbOpenHelper.
    return provideDaoSession(module, dbOpenHelperProvider.get());
  }

  public static ApplicationModule_ProvideDaoSessionFactory create(
      ApplicationModule module, Provider<DbOpenHelper> dbOpenHelperProvider) {
    return new ApplicationModule_ProvideDaoSessionFactory(module, dbOpenHelperProvider);
  }

  /** Calls {@link ApplicationModule#provideDaoSession(DbOpenHelper)} and rejects a null result. */
  public static DaoSession provideDaoSession(
      ApplicationModule instance, DbOpenHelper dbOpenHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideDaoSession(dbOpenHelper));
  }
}
