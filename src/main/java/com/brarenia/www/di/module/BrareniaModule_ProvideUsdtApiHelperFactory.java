/*
 * Produces a UsdtApi by passing a UsdtApiHelper, taken from the stored provider, into the module's
 * provideUsdtApiHelper method.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.model.btc.network.UsdtApi;
import com.brarenia.www.model.btc.network.UsdtApiHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideUsdtApiHelperFactory implements Factory<UsdtApi> {
  private final BrareniaModule module;

  /**
   * Queried on every get() call; this factory keeps no UsdtApi between calls.
   */
  private final Provider<UsdtApiHelper> usdtApiHelperProvider;

  public BrareniaModule_ProvideUsdtApiHelperFactory(BrareniaModule module,
      Provider<UsdtApiHelper> usdtApiHelperProvider) {
    this.module = module;
    this.usdtApiHelperProvider = usdtApiHelperProvider;
  }

  @Override
  public UsdtApi get() {
    // Each call runs the provider and then the module method, and a failure in either reaches the
    // caller.
    return provideUsdtApiHelper(module, usdtApiHelperProvider.get());
  }

  public static BrareniaModule_ProvideUsdtApiHelperFactory create(BrareniaModule module,
      Provider<UsdtApiHelper> usdtApiHelperProvider) {
    return new BrareniaModule_ProvideUsdtApiHelperFactory(module, usdtApiHelperProvider);
  }

  public static UsdtApi provideUsdtApiHelper(BrareniaModule instance, UsdtApiHelper usdtApiHelper) {
    // A null UsdtApi from the module ends in a NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideUsdtApiHelper(usdtApiHelper));
  }
}
