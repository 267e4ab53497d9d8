/*
 * Supplies EthApiHelper instances to Dagger from an ApiHeader provider and a base URL provider.
 * get asks both providers each time and builds a new helper through newInstance, so this class
 * keeps no instance between calls. The static create and newInstance methods build the factory or
 * a helper directly.
 */
package com.brarenia.www.model.eth.network;

import com.brarenia.www.common.base.model.network.api.ApiHeader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EthApiHelper_Factory implements Factory<EthApiHelper> {
  private final Provider<ApiHeader> apiHeaderProvider;

  private final Provider<String> baseUrlProvider;

  public EthApiHelper_Factory(Provider<ApiHeader> apiHeaderProvider,
      Provider<String> baseUrlProvider) {
    this.apiHeaderProvider = apiHeaderProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public EthApiHelper get() {
    return newInstance(apiHeaderProvider.get(), baseUrlProvider.get());
  }

  public static EthApiHelper_Factory create(Provider<ApiHeader> apiHeaderProvider,
      Provider<String> baseUrlProvider) {
    return new EthApiHelper_Factory(apiHeaderProvider, baseUrlProvider);
  }

  public static EthApiHelper newInstance(ApiHeader apiHeader, String baseUrl) {
    return new EthApiHelper(apiHeader, baseUrl);
  }
}
