package com.brarenia.www.di.module;

import com.brarenia.www.model.bsc.db.BscDb;
import com.brarenia.www.model.bsc.db.BscDbHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideBscDbHelperFactory implements Factory<BscDb> {
  private final BrareniaModule module;

  private final Provider<BscDbHelper> bscDbHelperProvider;

  public BrareniaModule_ProvideBscDbHelperFactory(BrareniaModule module,
      Provider<BscDbHelper> bscDbHelperProvider) {
    this.module = module;
    this.bscDbHelperProvider = bscDbHelperProvider;
  }

  @Override
  public BscDb get() {
    return provideBscDbHelper(module, bscDbHelperProvider.get());
  }

  public static BrareniaModule_ProvideBscDbHelperFactory create(BrareniaModule module,
      Provider<BscDbHelper> bscDbHelperProvider) {
    return new BrareniaModule_ProvideBscDbHelperFactory(module, bscDbHelperProvider);
  }

  public static BscDb provideBscDbHelper(BrareniaModule instance, BscDbHelper bscDbHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideBscDbHelper(bscDbHelper));
  }
}
