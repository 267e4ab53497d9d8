/*
 * Dagger factory for FilJsWrapperHelper. Each get() asks both providers for values again and
 * constructs a separate helper with them. create only stores the two providers, and newInstance
 * constructs a helper directly from a Context and path already in hand.
 */
package com.brarenia.www.model.xrp.js;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilJsWrapperHelper_Factory implements Factory<FilJsWrapperHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<String> jsFilePathProvider;

  public FilJsWrapperHelper_Factory(Provider<Context> contextProvider,
      Provider<String> jsFilePathProvider) {
    this.contextProvider = contextProvider;
    this.jsFilePathProvider = jsFilePathProvider;
  }

  @Override
  public FilJsWrapperHelper get() {
    return newInstance(contextProvider.get(), jsFilePathProvider.get());
  }

  public static FilJsWrapperHelper_Factory create(Provider<Context> contextProvider,
      Provider<String> jsFilePathProvider) {
    return new FilJsWrapperHelper_Factory(contextProvider, jsFilePathProvider);
  }

  public static FilJsWrapperHelper newInstance(Context context, String jsFilePath) {
    return new FilJsWrapperHelper(context, jsFilePath);
  }
}
