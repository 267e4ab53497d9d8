/*
 * Builds AccountApiHelper instances for Dagger from two providers, one for the ApiHeader and one
 * for the base URL string. Each get call asks both providers again and constructs a new helper
 * through newInstance, so this class keeps no instance between calls.
 */
package com.brarenia.www.model.eth.network;

import com.brarenia.www.common.base.model.network.api.ApiHeader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountApiHelper_Factory implements Factory<AccountApiHelper> {
  private final Provider<ApiHeader> apiHeaderProvider;

  private final Provider<String> baseUrlProvider;

  public AccountApiHelper_Factory(Provider<ApiHeader> apiHeaderProvider,
      Provider<String> baseUrlProvider) {
    this.apiHeaderProvider = apiHeaderProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public AccountApiHelper get() {
    return newInstance(apiHeaderProvider.get(), baseUrlProvider.get());
  }

  public static AccountApiHelper_Factory create(Provider<ApiHeader> apiHeaderProvider,
      Provider<String> baseUrlProvider) {
    return new AccountApiHelper_Factory(apiHeaderProvider, baseUrlProvider);
  }

  public static AccountApiHelper newInstance(ApiHeader apiHeader, String baseUrl) {
    return new AccountApiHelper(apiHeader, baseUrl);
  }
}
