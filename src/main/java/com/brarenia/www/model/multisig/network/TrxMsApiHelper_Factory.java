/*
 * Dagger Factory that builds a TrxMsApiHelper from a provider of ApiHeader and a provider of the
 * base-URL string.
 */
package com.brarenia.www.model.multisig.network;

import com.brarenia.www.common.base.model.network.api.ApiHeader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrxMsApiHelper_Factory implements Factory<TrxMsApiHelper> {
  private final Provider<ApiHeader> apiHeaderProvider;

  private final Provider<String> baseUrlProvider;

  public TrxMsApiHelper_Factory(Provider<ApiHeader> apiHeaderProvider,
      Provider<String> baseUrlProvider) {
    this.apiHeaderProvider = apiHeaderProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  /**
   * Asks each provider for a value again and returns a new helper on every call. This class caches
   * nothing, so any reuse depends on how the component scopes the binding.
   */
  @Override
  public TrxMsApiHelper get() {
    return newInstance(apiHeaderProvider.get(), baseUrlProvider.get());
  }

  public static TrxMsApiHelper_Factory create(Provider<ApiHeader> apiHeaderProvider,
      Provider<String> baseUrlProvider) {
    return new TrxMsApiHelper_Factory(apiHeaderProvider, baseUrlProvider);
  }

  /**
   * Builds a helper directly from the given values without the providers; get() goes through here.
   */
  public static TrxMsApiHelper newInstance(ApiHeader apiHeader, String baseUrl) {
    return new TrxMsApiHelper(apiHeader, baseUrl);
  }
}
