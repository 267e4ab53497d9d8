package com.brarenia.www.di.module;

import com.brarenia.www.model.luna.db.LunaDb;
import com.brarenia.www.model.luna.db.LunaDbHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideLunaDbHelperFactory implements Factory<LunaDb> {
  private final BrareniaModule module;

  private final Provider<LunaDbHelper> lunaDbHelperProvider;

  public BrareniaModule_ProvideLunaDbHelperFactory(BrareniaModule module,
      Provider<LunaDbHelper> lunaDbHelperProvider) {
    this.module = module;
    this.lunaDbHelperProvider = lunaDbHelperProvider;
  }

  @Override
  public LunaDb get() {
    return provideLunaDbHelper(module, lunaDbHelperProvider.get());
  }

  public static BrareniaModule_ProvideLunaDbHelperFactory create(BrareniaModule module,
      Provider<LunaDbHelper> lunaDbHelperProvider) {
    return new BrareniaModule_ProvideLunaDbHelperFactory(module, lunaDbHelperProvider);
  }

  public static LunaDb provideLunaDbHelper(BrareniaModule instance, LunaDbHelper lunaDbHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideLunaDbHelper(lunaDbHelper));
  }
}
