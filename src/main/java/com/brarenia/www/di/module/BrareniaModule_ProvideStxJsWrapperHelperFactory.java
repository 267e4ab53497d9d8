/*
 * Produces an StxJsWrapper by passing an StxJsWrapperHelper, taken from the stored provider, to
 * the module's provideStxJsWrapperHelper method and returning what that method returns.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.model.xrp.js.StxJsWrapper;
import com.brarenia.www.model.xrp.js.StxJsWrapperHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideStxJsWrapperHelperFactory implements Factory<StxJsWrapper> {
  private final BrareniaModule module;

  /**
   * Queried once per get() call, so each request gets whatever helper this provider hands out at
   * that moment.
   */
  private final Provider<StxJsWrapperHelper> wrapperHelperProvider;

  public BrareniaModule_ProvideStxJsWrapperHelperFactory(BrareniaModule module,
      Provider<StxJsWrapperHelper> wrapperHelperProvider) {
    this.module = module;
    this.wrapperHelperProvider = wrapperHelperProvider;
  }

  @Override
  public StxJsWrapper get() {
    // The helper is fetched first; any exception from the provider or the module method reaches
    // the caller unchanged.
    return provideStxJsWrapperHelper(module, wrapperHelperProvider.get());
  }

  public static BrareniaModule_ProvideStxJsWrapperHelperFactory create(BrareniaModule module,
      Provider<StxJsWrapperHelper> wrapperHelperProvider) {
    return new BrareniaModule_ProvideStxJsWrapperHelperFactory(module, wrapperHelperProvider);
  }

  public static StxJsWrapper provideStxJsWrapperHelper(BrareniaModule instance,
      StxJsWrapperHelper wrapperHelper) {
    // A null result from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideStxJsWrapperHelper(wrapperHelper));
  }
}
