package com.brarenia.www.di.module;

import com.brarenia.www.model.xrp.js.VetJsWrapper;
import com.brarenia.www.model.xrp.js.VetJsWrapperHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideVetJsWrapperHelperFactory implements Factory<VetJsWrapper> {
  private final BrareniaModule module;

  private final Provider<VetJsWrapperHelper> vetJsWrapperHelperProvider;

  public BrareniaModule_ProvideVetJsWrapperHelperFactory(BrareniaModule module,
      Provider<VetJsWrapperHelper> vetJsWrapperHelperProvider) {
    this.module = module;
    this.vetJsWrapperHelperProvider = vetJsWrapperHelperProvider;
  }

  @Override
  public VetJsWrapper get() {
    return provideVetJsWrapperHelper(module, vetJsWrapperHelperProvider.get());
  }

  public static BrareniaModule_ProvideVetJsWrapperHelperFactory create(BrareniaModule module,
      Provider<VetJsWrapperHelper> vetJsWrapperHelperProvider) {
    return new BrareniaModule_ProvideVetJsWrapperHelperFactory(module, vetJsWrapperHelperProvider);
  }

  public static VetJsWrapper provideVetJsWrapperHelper(BrareniaModule instance,
      VetJsWrapperHelper vetJsWrapperHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideVetJsWrapperHelper(vetJsWrapperHelper));
  }
}
