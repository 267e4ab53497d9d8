/*
 * Yields a ZksDb by pulling a ZksDbHelper from its provider and passing it to
 * BrareniaModule.providezksDbHelper, with a null check on what comes back. Nothing is resolved at
 * construction and nothing is cached. Each get() repeats the lookup and the module call.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.model.zks.db.ZksDb;
import com.brarenia.www.model.zks.db.ZksDbHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvidezksDbHelperFactory implements Factory<ZksDb> {
  private final BrareniaModule module;

  private final Provider<ZksDbHelper> dbHelperProvider;

  public BrareniaModule_ProvidezksDbHelperFactory(BrareniaModule module,
      Provider<ZksDbHelper> dbHelperProvider) {
    this.module = module;
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public ZksDb get() {
    return providezksDbHelper(module, dbHelperProvider.get());
  }

  public static BrareniaModule_ProvidezksDbHelperFactory create(BrareniaModule module,
      Provider<ZksDbHelper> dbHelperProvider) {
    return new BrareniaModule_ProvidezksDbHelperFactory(module, dbHelperProvider);
  }

  /**
   * A null ZksDb from the module raises NullPointerException here.
   */
  public static ZksDb providezksDbHelper(BrareniaModule instance, ZksDbHelper dbHelper) {
    return Preconditions.checkNotNullFromProvides(instance.providezksDbHelper(dbHelper));
  }
}
