/*
 * Provides AdaJsWrapper by obtaining an AdaJsWrapperHelper from wrapperHelperProvider and passing
 * it to BrareniaModule.provideAdaJsWrapperHelper, which returns the value callers receive. The
 * factory caches nothing, so each get() asks the provider again, and reuse of one wrapper depends
 * on how that provider is scoped.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.model.xrp.js.AdaJsWrapper;
import com.brarenia.www.model.xrp.js.AdaJsWrapperHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideAdaJsWrapperHelperFactory
    implements Factory<AdaJsWrapper> {
  private final BrareniaModule module;

  private final Provider<AdaJsWrapperHelper> wrapperHelperProvider;

  public BrareniaModule_ProvideAdaJsWrapperHelperFactory(
      BrareniaModule module, Provider<AdaJsWrapperHelper> wrapperHelperProvider) {
    this.module = module;
    this.wrapperHelperProvider = wrapperHelperProvider;
  }

  @Override
  public AdaJsWrapper get() {
    return provideAdaJsWrapperHelper(module, wrapperHelperProvider.get());
  }

  public static BrareniaModule_ProvideAdaJsWrapperHelperFactory create(
      BrareniaModule module, Provider<AdaJsWrapperHelper> wrapperHelperProvider) {
    return new BrareniaModule_ProvideAdaJsWrapperHelperFactory(module, wrapperHelperProvider);
  }

  public static AdaJsWrapper provideAdaJsWrapperHelper(
      BrareniaModule module, AdaJsWrapperHelper wrapperHelper) {
    // checkNotNullFromProvides makes a null from the module surface as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.provideAdaJsWrapperHelper(wrapperHelper));
  }
}
