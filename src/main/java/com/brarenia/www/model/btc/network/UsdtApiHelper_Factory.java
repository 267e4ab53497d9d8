/*
 * Dagger factory that creates UsdtApiHelper from an ApiHeader provider and a base-URL provider.
 */
package com.brarenia.www.model.btc.network;

import com.brarenia.www.common.base.model.network.api.ApiHeader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UsdtApiHelper_Factory implements Factory<UsdtApiHelper> {
  private final Provider<ApiHeader> apiHeaderProvider;

  private final Provider<String> baseUrlProvider;

  public UsdtApiHelper_Factory(
      Provider<ApiHeader> apiHeaderProvider, Provider<String> baseUrlProvider) {
    this.apiHeaderProvider = apiHeaderProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public UsdtApiHelper get() {
    // Both providers are queried on each get(), so every call returns a new UsdtApiHelper built
    // from their current values.
    return newInstance(apiHeaderProvider.get(), baseUrlProvider.get());
  }

  public static UsdtApiHelper_Factory create(Provider<ApiHeader> apiHeaderProvider,
      Provider<String> baseUrlProvider) {
    return new UsdtApiHelper_Factory(apiHeaderProvider, baseUrlProvider);
  }

  public static UsdtApiHelper newInstance(ApiHeader apiHeaderInfo, String baseUrl) {
    return new UsdtApiHelper(apiHeaderInfo, baseUrl);
  }
}
