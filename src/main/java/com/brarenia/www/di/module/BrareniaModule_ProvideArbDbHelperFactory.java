package com.brarenia.www.di.module;

import com.brarenia.www.model.arb.db.ArbDb;
import com.brarenia.www.model.arb.db.ArbDbHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideArbDbHelperFactory implements Factory<ArbDb> {
  private final BrareniaModule module;

  private final Provider<ArbDbHelper> arbDbHelperProvider;

  public BrareniaModule_ProvideArbDbHelperFactory(BrareniaModule module,
      Provider<ArbDbHelper> arbDbHelperProvider) {
    this.module = module;
    this.arbDbHelperProvider = arbDbHelperProvider;
  }

  @Override
  public ArbDb get() {
    return provideArbDbHelper(module, arbDbHelperProvider.get());
  }

  public static BrareniaModule_ProvideArbDbHelperFactory create(BrareniaModule module,
      Provider<ArbDbHelper> arbDbHelperProvider) {
    return new BrareniaModule_ProvideArbDbHelperFactory(module, arbDbHelperProvider);
  }

  public static ArbDb provideArbDbHelper(BrareniaModule instance, ArbDbHelper arbDbHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideArbDbHelper(arbDbHelper));
  }
}
