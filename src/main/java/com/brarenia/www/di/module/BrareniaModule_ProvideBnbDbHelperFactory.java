package com.brarenia.www.di.module;

import com.brarenia.www.model.bnb.db.BnbDb;
import com.brarenia.www.model.bnb.db.BnbDbHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideBnbDbHelperFactory implements Factory<BnbDb> {
  private final BrareniaModule module;

  private final Provider<BnbDbHelper> bnbDbHelperProvider;

  public BrareniaModule_ProvideBnbDbHelperFactory(BrareniaModule module,
      Provider<BnbDbHelper> bnbDbHelperProvider) {
    this.module = module;
    this.bnbDbHelperProvider = bnbDbHelperProvider;
  }

  @Override
  public BnbDb get() {
    return provideBnbDbHelper(module, bnbDbHelperProvider.get());
  }

  public static BrareniaModule_ProvideBnbDbHelperFactory create(BrareniaModule module,
      Provider<BnbDbHelper> bnbDbHelperProvider) {
    return new BrareniaModule_ProvideBnbDbHelperFactory(module, bnbDbHelperProvider);
  }

  public static BnbDb provideBnbDbHelper(BrareniaModule instance, BnbDbHelper bnbDbHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideBnbDbHelper(bnbDbHelper));
  }
}
