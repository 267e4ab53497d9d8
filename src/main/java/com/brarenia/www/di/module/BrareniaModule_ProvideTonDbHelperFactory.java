/*
 * Produces a TonDb by passing a TonDbHelper, taken from the stored provider, into the module's
 * provideTonDbHelper method.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.model.ton.db.TonDb;
import com.brarenia.www.model.ton.db.TonDbHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideTonDbHelperFactory implements Factory<TonDb> {
  private final BrareniaModule module;

  /**
   * Queried on every get() call; this factory holds no TonDb between calls.
   */
  private final Provider<TonDbHelper> dbHelperProvider;

  public BrareniaModule_ProvideTonDbHelperFactory(BrareniaModule module,
      Provider<TonDbHelper> dbHelperProvider) {
    this.module = module;
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public TonDb get() {
    // Each call runs the provider and then the module method; no result is kept.
    return provideTonDbHelper(module, dbHelperProvider.get());
  }

  public static BrareniaModule_ProvideTonDbHelperFactory create(BrareniaModule module,
      Provider<TonDbHelper> dbHelperProvider) {
    return new BrareniaModule_ProvideTonDbHelperFactory(module, dbHelperProvider);
  }

  public static TonDb provideTonDbHelper(BrareniaModule instance, TonDbHelper dbHelper) {
    // A null TonDb from the module ends in a NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideTonDbHelper(dbHelper));
  }
}
