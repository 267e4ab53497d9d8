/*
 * Maps an EthMsApiHelper supplied by accountMsApiHelperProvider onto the EthMsApi binding through
 * BrareniaModule.provideAccountMsApiHelper. The module and provider are set once in the
 * constructor, and get() calls the provider and then the module on every request with no caching.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.model.multisig.network.EthMsApi;
import com.brarenia.www.model.multisig.network.EthMsApiHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideAccountMsApiHelperFactory implements Factory<EthMsApi> {
  private final BrareniaModule module;

  private final Provider<EthMsApiHelper> accountMsApiHelperProvider;

  public BrareniaModule_ProvideAccountMsApiHelperFactory(
      BrareniaModule module, Provider<EthMsApiHelper> accountMsApiHelperProvider) {
    this.module = module;
    this.accountMsApiHelperProvider = accountMsApiHelperProvider;
  }

  @Override
  public EthMsApi get() {
    return provideAccountMsApiHelper(module, accountMsApiHelperProvider.get());
  }

  public static BrareniaModule_ProvideAccountMsApiHelperFactory create(
      BrareniaModule module, Provider<EthMsApiHelper> accountMsApiHelperProvider) {
    // Performs no validation, so a null module or provider is only detected when get()
    // dereferences it.
    return new BrareniaModule_ProvideAccountMsApiHelperFactory(module, accountMsApiHelperProvider);
  }

  public static EthMsApi provideAccountMsApiHelper(
      BrareniaModule module, EthMsApiHelper accountMsApiHelper) {
    // Rejects a null return from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.provideAccountMsApiHelper(accountMsApiHelper));
  }
}
