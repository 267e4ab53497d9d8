/*
 * Builds AppApiHelper instances for Dagger injection by reading an ApiHeader and a base url String
 * from their providers and passing both to the AppApiHelper constructor.
 */
package com.brarenia.www.model.app.network;

import com.brarenia.www.common.base.model.network.api.ApiHeader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppApiHelper_Factory implements Factory<AppApiHelper> {
  private final Provider<ApiHeader> apiHeaderProvider;

  private final Provider<String> baseurlProvider;

  public AppApiHelper_Factory(
      Provider<ApiHeader> apiHeaderProvider,
      Provider<String> baseurlProvider) {
    this.apiHeaderProvider = apiHeaderProvider;
    this.baseurlProvider = baseurlProvider;
  }

  @Override
  public AppApiHelper get() {
    // Reads both providers on every call and constructs a new helper each time, so sharing one
    // instance depends on scoping applied outside this class.
    return newInstance(apiHeaderProvider.get(), baseurlProvider.get());
  }

  public static AppApiHelper_Factory create(Provider<ApiHeader> apiHeaderProvider,
      Provider<String> baseurlProvider) {
    return new AppApiHelper_Factory(apiHeaderProvider, baseurlProvider);
  }

  /**
   * Lets callers build a helper straight from ready values, bypassing the providers.
   */
  public static AppApiHelper newInstance(ApiHeader apiHeader, String baseurl) {
    return new AppApiHelper(apiHeader, baseurl);
  }
}
