package com.brarenia.www.di.module;

import com.brarenia.www.model.avax.db.AvaxDb;
import com.brarenia.www.model.avax.db.AvaxDbHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideAvaxDbHelperFactory implements Factory<AvaxDb> {
  private final BrareniaModule module;

  private final Provider<AvaxDbHelper> avaxDbHelperProvider;

  public BrareniaModule_ProvideAvaxDbHelperFactory(BrareniaModule module,
      Provider<AvaxDbHelper> avaxDbHelperProvider) {
    this.module = module;
    this.avaxDbHelperProvider = avaxDbHelperProvider;
  }

  @Override
  public AvaxDb get() {
    return provideAvaxDbHelper(module, avaxDbHelperProvider.get());
  }

  public static BrareniaModule_ProvideAvaxDbHelperFactory create(BrareniaModule module,
      Provider<AvaxDbHelper> avaxDbHelperProvider) {
    return new BrareniaModule_ProvideAvaxDbHelperFactory(module, avaxDbHelperProvider);
  }

  public static AvaxDb provideAvaxDbHelper(BrareniaModule instance, AvaxDbHelper avaxDbHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideAvaxDbHelper(avaxDbHelper));
  }
}
