package com.brarenia.www.di.module;

import com.brarenia.www.model.sol.db.SolDb;
import com.brarenia.www.model.sol.db.SolDbHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideSolDbHelperFactory implements Factory<SolDb> {
  private final BrareniaModule module;

  private final Provider<SolDbHelper> solDbHelperProvider;

  public BrareniaModule_ProvideSolDbHelperFactory(BrareniaModule module,
      Provider<SolDbHelper> solDbHelperProvider) {
    this.module = module;
    this.solDbHelperProvider = solDbHelperProvider;
  }

  @Override
  public SolDb get() {
    return provideSolDbHelper(module, solDbHelperProvider.get());
  }

  public static BrareniaModule_ProvideSolDbHelperFactory create(BrareniaModule module,
      Provider<SolDbHelper> solDbHelperProvider) {
    return new BrareniaModule_ProvideSolDbHelperFactory(module, solDbHelperProvider);
  }

  public static SolDb provideSolDbHelper(BrareniaModule instance, SolDbHelper solDbHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideSolDbHelper(solDbHelper));
  }
}
