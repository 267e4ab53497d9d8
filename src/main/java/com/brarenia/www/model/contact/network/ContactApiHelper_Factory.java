package com.brarenia.www.model.contact.network;

import com.brarenia.www.common.base.model.network.api.ApiHeader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactApiHelper_Factory implements Factory<ContactApiHelper> {
  private final Provider<ApiHeader> apiHeaderProvider;

  private final Provider<String> baseUrlProvider;

  public ContactApiHelper_Factory(
      Provider<ApiHeader> apiHeaderProvider,
      Provider<String> baseUrlProvider) {
    this.apiHeaderProvider = apiHeaderProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public ContactApiHelper get() {
    return newInstance(apiHeaderProvider.get(), baseUrlProvider.get());
  }

  public static ContactApiHelper_Factory create(
      Provider<ApiHeader> apiHeaderProvider,
      Provider<String> baseUrlProvider) {
    return new ContactApiHelper_Factory(apiHeaderProvider, baseUrlProvider);
  }

  public static ContactApiHelper newInstance(ApiHeader apiHeader, String baseUrl) {
    return new ContactApiHelper(apiHeader, baseUrl);
  }
}
