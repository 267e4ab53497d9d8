/*
 * Dagger Factory that builds a UtxoMsApiHelper from a provider of ApiHeader and a provider of the
 * base-URL string.
 */
package com.brarenia.www.model.multisig.network;

import com.brarenia.www.common.base.model.network.api.ApiHeader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UtxoMsApiHelper_Factory implements Factory<UtxoMsApiHelper> {
  private final Provider<ApiHeader> apiHeaderProvider;

  private final Provider<String> baseUrlProvider;

  public UtxoMsApiHelper_Factory(Provider<ApiHeader> apiHeaderProvider,
      Provider<String> baseUrlProvider) {
    this.apiHeaderProvider = apiHeaderProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  /**
   * Asks each provider for a value again and returns a new helper on every call. Nothing is cached
   * here, so any reuse depends on how the component scopes the binding.
   */
  @Override
  public UtxoMsApiHelper get() {
    return newInstance(apiHeaderProvider.get(), baseUrlProvider.get());
  }

  public static UtxoMsApiHelper_Factory create(Provider<ApiHeader> apiHeaderProvider,
      Provider<String> baseUrlProvider) {
    return new UtxoMsApiHelper_Factory(apiHeaderProvider, baseUrlProvider);
  }

  /**
   * Builds a helper directly from the given values without the providers; get() goes through here.
   */
  public static UtxoMsApiHelper newInstance(ApiHeader apiHeader, String baseUrl) {
    return new UtxoMsApiHelper(apiHeader, baseUrl);
  }
}
