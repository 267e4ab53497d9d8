/*
 * Builds WalletApiHelper instances from a provider of ApiHeader and a provider of the base URL
 * string. create only stores the two providers and resolves neither. get reads both providers and
 * passes their values to newInstance, so each get call builds a new helper.
 */
package com.brarenia.www.model.wallet.network;

import com.brarenia.www.common.base.model.network.api.ApiHeader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletApiHelper_Factory implements Factory<WalletApiHelper> {
  private final Provider<ApiHeader> apiHeaderProvider;

  private final Provider<String> baseUrlProvider;

  public WalletApiHelper_Factory(
      Provider<ApiHeader> apiHeaderProvider, Provider<String> baseUrlProvider) {
    this.apiHeaderProvider = apiHeaderProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public WalletApiHelper get() {
    return newInstance(apiHeaderProvider.get(), baseUrlProvider.get());
  }

  public static WalletApiHelper_Factory create(
      Provider<ApiHeader> apiHeaderProvider, Provider<String> baseUrlProvider) {
    return new WalletApiHelper_Factory(apiHeaderProvider, baseUrlProvider);
  }

  public static WalletApiHelper newInstance(ApiHeader apiHeader, String baseUrl) {
    return new WalletApiHelper(apiHeader, baseUrl);
  }
}
