/*
 * Produces a TrxJsWrapper by passing a TrxJsWrapperHelper, taken from the stored provider, to the
 * module's provideTrxJsWrapperHelper method and returning what that method returns.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.model.trx.js.TrxJsWrapper;
import com.brarenia.www.model.trx.js.TrxJsWrapperHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideTrxJsWrapperHelperFactory implements Factory<TrxJsWrapper> {
  private final BrareniaModule module;

  /**
   * Queried once per get() call, so each request gets whatever helper this provider hands out at
   * that moment.
   */
  private final Provider<TrxJsWrapperHelper> wrapperHelperProvider;

  public BrareniaModule_ProvideTrxJsWrapperHelperFactory(BrareniaModule module,
      Provider<TrxJsWrapperHelper> wrapperHelperProvider) {
    this.module = module;
    this.wrapperHelperProvider = wrapperHelperProvider;
  }

  @Override
  public TrxJsWrapper get() {
    // The helper is fetched first; any exception from the provider or the module method reaches
    // the caller unchanged.
    return provideTrxJsWrapperHelper(module, wrapperHelperProvider.get());
  }

  public static BrareniaModule_ProvideTrxJsWrapperHelperFactory create(BrareniaModule module,
      Provider<TrxJsWrapperHelper> wrapperHelperProvider) {
    return new BrareniaModule_ProvideTrxJsWrapperHelperFactory(module, wrapperHelperProvider);
  }

  public static TrxJsWrapper provideTrxJsWrapperHelper(BrareniaModule instance,
      TrxJsWrapperHelper wrapperHelper) {
    // A null result from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTrxJsWrapperHelper(wrapperHelper));
  }
}
