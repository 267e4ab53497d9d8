/*
 * Produces a TonJsWrapper by passing a TonJsWrapperHelper, taken from the stored provider, to the
 * module's provideTonJsWrapperHelper method and returning what that method returns.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.model.xrp.js.TonJsWrapper;
import com.brarenia.www.model.xrp.js.TonJsWrapperHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideTonJsWrapperHelperFactory implements Factory<TonJsWrapper> {
  private final BrareniaModule module;

  /**
   * Queried once per get() call, so each request gets whatever helper this provider hands out at
   * that moment.
   */
  private final Provider<TonJsWrapperHelper> wrapperHelperProvider;

  public BrareniaModule_ProvideTonJsWrapperHelperFactory(BrareniaModule module,
      Provider<TonJsWrapperHelper> wrapperHelperProvider) {
    this.module = module;
    this.wrapperHelperProvider = wrapperHelperProvider;
  }

  @Override
  public TonJsWrapper get() {
    // The helper is fetched first; any exception from the provider or the module method reaches
    // the caller unchanged.
    return provideTonJsWrapperHelper(module, wrapperHelperProvider.get());
  }

  public static BrareniaModule_ProvideTonJsWrapperHelperFactory create(BrareniaModule module,
      Provider<TonJsWrapperHelper> wrapperHelperProvider) {
    return new BrareniaModule_ProvideTonJsWrapperHelperFactory(module, wrapperHelperProvider);
  }

  public static TonJsWrapper provideTonJsWrapperHelper(BrareniaModule instance,
      TonJsWrapperHelper wrapperHelper) {
    // A null result from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTonJsWrapperHelper(wrapperHelper));
  }
}
