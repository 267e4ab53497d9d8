/*
 * Produces a TrxJsOldWrapper by passing a TrxJsOldWrapperHelper, taken from the stored provider,
 * to the module's provideTrxJsOldWrapperHelper method and returning what that method returns.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.model.trx.js.TrxJsOldWrapper;
import com.brarenia.www.model.trx.js.TrxJsOldWrapperHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideTrxJsOldWrapperHelperFactory implements Factory<TrxJsOldWrapper> {
  private final BrareniaModule module;

  /**
   * Queried once per get() call, so each request gets whatever helper this provider hands out at
   * that moment.
   */
  private final Provider<TrxJsOldWrapperHelper> wrapperHelperProvider;

  public BrareniaModule_ProvideTrxJsOldWrapperHelperFactory(BrareniaModule module,
      Provider<TrxJsOldWrapperHelper> wrapperHelperProvider) {
    this.module = module;
    this.wrapperHelperProvider = wrapperHelperProvider;
  }

  @Override
  public TrxJsOldWrapper get() {
    // The helper is fetched first; any exception from the provider or the module method reaches
    // the caller unchanged.
    return provideTrxJsOldWrapperHelper(module, wrapperHelperProvider.get());
  }

  public static BrareniaModule_ProvideTrxJsOldWrapperHelperFactory create(BrareniaModule module,
      Provider<TrxJsOldWrapperHelper> wrapperHelperProvider) {
    return new BrareniaModule_ProvideTrxJsOldWrapperHelperFactory(module, wrapperHelperProvider);
  }

  public static TrxJsOldWrapper provideTrxJsOldWrapperHelper(BrareniaModule instance,
      TrxJsOldWrapperHelper wrapperHelper) {
    // A null result from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTrxJsOldWrapperHelper(wrapperHelper));
  }
}
