package com.brarenia.www.di.module;

import com.brarenia.www.model.base.db.BaseDb;
import com.brarenia.www.model.base.db.BaseDbHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideBaseDbHelperFactory implements Factory<BaseDb> {
  private final BrareniaModule module;

  private final Provider<BaseDbHelper> baseDbHelperProvider;

  public BrareniaModule_ProvideBaseDbHelperFactory(BrareniaModule module,
      Provider<BaseDbHelper> baseDbHelperProvider) {
    this.module = module;
    this.baseDbHelperProvider = baseDbHelperProvider;
  }

  @Override
  public BaseDb get() {
    return provideBaseDbHelper(module, baseDbHelperProvider.get());
  }

  public static BrareniaModule_ProvideBaseDbHelperFactory create(BrareniaModule module,
      Provider<BaseDbHelper> baseDbHelperProvider) {
    return new BrareniaModule_ProvideBaseDbHelperFactory(module, baseDbHelperProvider);
  }

  public static BaseDb provideBaseDbHelper(BrareniaModule instance, BaseDbHelper baseDbHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideBaseDbHelper(baseDbHelper));
  }
}
