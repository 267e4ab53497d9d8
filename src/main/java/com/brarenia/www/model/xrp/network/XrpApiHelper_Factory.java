/*
 * Supplies XrpApiHelper instances for dependency injection, taking an ApiHeader and a base URL
 * string from two providers.
 */
package com.brarenia.www.model.xrp.network;

import com.brarenia.www.common.base.model.network.api.ApiHeader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class XrpApiHelper_Factory implements Factory<XrpApiHelper> {
  private final Provider<ApiHeader> apiHeaderProvider;

  private final Provider<String> baseUrlProvider;

  public XrpApiHelper_Factory(Provider<ApiHeader> apiHeaderProvider,
      Provider<String> baseUrlProvider) {
    this.apiHeaderProvider = apiHeaderProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public XrpApiHelper get() {
    // Each get() reads both providers again and builds a new XrpApiHelper. Any reuse of one
    // instance has to come from how the binding is scoped, not from this class.
    return newInstance(apiHeaderProvider.get(), baseUrlProvider.get());
  }

  public static XrpApiHelper_Factory create(Provider<ApiHeader> apiHeaderProvider,
      Provider<String> baseUrlProvider) {
    return new XrpApiHelper_Factory(apiHeaderProvider, baseUrlProvider);
  }

  public static XrpApiHelper newInstance(ApiHeader apiHeader, String baseUrl) {
    return new XrpApiHelper(apiHeader, baseUrl);
  }
}
