package com.brarenia.www.di.module;

import com.brarenia.www.model.xrp.js.SolJsWrapper;
import com.brarenia.www.model.xrp.js.SolJsWrapperHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideSolJsWrapperHelperFactory implements Factory<SolJsWrapper> {
  private final BrareniaModule module;

  private final Provider<SolJsWrapperHelper> solJsProviderHelperProvider;

  public BrareniaModule_ProvideSolJsWrapperHelperFactory(BrareniaModule module,
      Provider<SolJsWrapperHelper> solJsProviderHelperProvider) {
    this.module = module;
    this.solJsProviderHelperProvider = solJsProviderHelperProvider;
  }

  @Override
  public SolJsWrapper get() {
    return provideSolJsWrapperHelper(module, solJsProviderHelperProvider.get());
  }

  public static BrareniaModule_ProvideSolJsWrapperHelperFactory create(BrareniaModule module,
      Provider<SolJsWrapperHelper> solJsProviderHelperProvider) {
    return new BrareniaModule_ProvideSolJsWrapperHelperFactory(module, solJsProviderHelperProvider);
  }

  public static SolJsWrapper provideSolJsWrapperHelper(BrareniaModule instance,
      SolJsWrapperHelper solJsProviderHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideSolJsWrapperHelper(solJsProviderHelper));
  }
}
