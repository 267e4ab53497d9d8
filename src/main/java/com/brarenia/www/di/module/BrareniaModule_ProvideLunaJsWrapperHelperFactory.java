package com.brarenia.www.di.module;

import com.brarenia.www.model.xrp.js.LunaJsWrapper;
import com.brarenia.www.model.xrp.js.LunaJsWrapperHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideLunaJsWrapperHelperFactory implements Factory<LunaJsWrapper> {
  private final BrareniaModule module;

  private final Provider<LunaJsWrapperHelper> lunaJsWrapperHelperProvider;

  public BrareniaModule_ProvideLunaJsWrapperHelperFactory(BrareniaModule module,
      Provider<LunaJsWrapperHelper> lunaJsWrapperHelperProvider) {
    this.module = module;
    this.lunaJsWrapperHelperProvider = lunaJsWrapperHelperProvider;
  }

  @Override
  public LunaJsWrapper get() {
    return provideLunaJsWrapperHelper(module, lunaJsWrapperHelperProvider.get());
  }

  public static BrareniaModule_ProvideLunaJsWrapperHelperFactory create(BrareniaModule module,
      Provider<LunaJsWrapperHelper> lunaJsWrapperHelperProvider) {
    return new BrareniaModule_ProvideLunaJsWrapperHelperFactory(module, lunaJsWrapperHelperProvider);
  }

  public static LunaJsWrapper provideLunaJsWrapperHelper(BrareniaModule instance,
      LunaJsWrapperHelper lunaJsWrapperHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideLunaJsWrapperHelper(lunaJsWrapperHelper));
  }
}
