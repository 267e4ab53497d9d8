/*
 * Produces a TrxMsApi by passing a TrxMsApiHelper, taken from the stored provider, into the
 * module's provideTrxMsApiHelper method.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.model.multisig.network.TrxMsApi;
import com.brarenia.www.model.multisig.network.TrxMsApiHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideTrxMsApiHelperFactory implements Factory<TrxMsApi> {
  private final BrareniaModule module;

  /**
   * Queried on every get() call; this factory keeps no TrxMsApi between calls.
   */
  private final Provider<TrxMsApiHelper> helperProvider;

  public BrareniaModule_ProvideTrxMsApiHelperFactory(BrareniaModule module,
      Provider<TrxMsApiHelper> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  @Override
  public TrxMsApi get() {
    // Each call runs the provider and then the module method, and a failure in either reaches the
    // caller.
    return provideTrxMsApiHelper(module, helperProvider.get());
  }

  public static BrareniaModule_ProvideTrxMsApiHelperFactory create(BrareniaModule module,
      Provider<TrxMsApiHelper> helperProvider) {
    return new BrareniaModule_ProvideTrxMsApiHelperFactory(module, helperProvider);
  }

  public static TrxMsApi provideTrxMsApiHelper(BrareniaModule instance, TrxMsApiHelper helper) {
    // A null TrxMsApi from the module ends in a NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideTrxMsApiHelper(helper));
  }
}
