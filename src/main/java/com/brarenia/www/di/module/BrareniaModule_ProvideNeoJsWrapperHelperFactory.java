package com.brarenia.www.di.module;

import com.brarenia.www.model.xrp.js.NeoJsWrapper;
import com.brarenia.www.model.xrp.js.NeoJsWrapperHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideNeoJsWrapperHelperFactory implements Factory<NeoJsWrapper> {
  private final BrareniaModule module;

  private final Provider<NeoJsWrapperHelper> neoJsWrapperHelperProvider;

  public BrareniaModule_ProvideNeoJsWrapperHelperFactory(BrareniaModule module,
      Provider<NeoJsWrapperHelper> neoJsWrapperHelperProvider) {
    this.module = module;
    this.neoJsWrapperHelperProvider = neoJsWrapperHelperProvider;
  }

  @Override
  public NeoJsWrapper get() {
    return provideNeoJsWrapperHelper(module, neoJsWrapperHelperProvider.get());
  }

  public static BrareniaModule_ProvideNeoJsWrapperHelperFactory create(BrareniaModule module,
      Provider<NeoJsWrapperHelper> neoJsWrapperHelperProvider) {
    return new BrareniaModule_ProvideNeoJsWrapperHelperFactory(module, neoJsWrapperHelperProvider);
  }

  public static NeoJsWrapper provideNeoJsWrapperHelper(BrareniaModule instance,
      NeoJsWrapperHelper neoJsWrapperHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideNeoJsWrapperHelper(neoJsWrapperHelper));
  }
}
