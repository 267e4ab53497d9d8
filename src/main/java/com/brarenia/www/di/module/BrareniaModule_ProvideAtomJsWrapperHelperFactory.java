package com.brarenia.www.di.module;

import com.brarenia.www.model.xrp.js.AtomJsWrapper;
import com.brarenia.www.model.xrp.js.AtomJsWrapperHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideAtomJsWrapperHelperFactory implements Factory<AtomJsWrapper> {
  private final BrareniaModule module;

  private final Provider<AtomJsWrapperHelper> atomJsProviderHelperProvider;

  public BrareniaModule_ProvideAtomJsWrapperHelperFactory(BrareniaModule module,
      Provider<AtomJsWrapperHelper> atomJsProviderHelperProvider) {
    this.module = module;
    this.atomJsProviderHelperProvider = atomJsProviderHelperProvider;
  }

  @Override
  public AtomJsWrapper get() {
    return provideAtomJsWrapperHelper(module, atomJsProviderHelperProvider.get());
  }

  public static BrareniaModule_ProvideAtomJsWrapperHelperFactory create(BrareniaModule module,
      Provider<AtomJsWrapperHelper> atomJsProviderHelperProvider) {
    return new BrareniaModule_ProvideAtomJsWrapperHelperFactory(module, atomJsProviderHelperProvider);
  }

  public static AtomJsWrapper provideAtomJsWrapperHelper(BrareniaModule instance,
      AtomJsWrapperHelper atomJsProviderHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideAtomJsWrapperHelper(atomJsProviderHelper));
  }
}
