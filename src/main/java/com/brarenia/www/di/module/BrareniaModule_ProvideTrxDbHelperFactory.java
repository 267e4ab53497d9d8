/*
 * Produces a TrxDb by passing a TrxDbHelper, taken from the stored provider, into the module's
 * provideTrxDbHelper method.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.model.trx.db.TrxDb;
import com.brarenia.www.model.trx.db.TrxDbHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideTrxDbHelperFactory implements Factory<TrxDb> {
  private final BrareniaModule module;

  /**
   * Queried on every get() call; this factory holds no TrxDb between calls.
   */
  private final Provider<TrxDbHelper> dbHelperProvider;

  public BrareniaModule_ProvideTrxDbHelperFactory(BrareniaModule module,
      Provider<TrxDbHelper> dbHelperProvider) {
    this.module = module;
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public TrxDb get() {
    // Each call runs the provider and then the module method; no result is kept.
    return provideTrxDbHelper(module, dbHelperProvider.get());
  }

  public static BrareniaModule_ProvideTrxDbHelperFactory create(BrareniaModule module,
      Provider<TrxDbHelper> dbHelperProvider) {
    return new BrareniaModule_ProvideTrxDbHelperFactory(module, dbHelperProvider);
  }

  public static TrxDb provideTrxDbHelper(BrareniaModule instance, TrxDbHelper dbHelper) {
    // A null TrxDb from the module ends in a NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideTrxDbHelper(dbHelper));
  }
}
