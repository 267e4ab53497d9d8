/*
 * Dagger factory that builds StxJsWrapperHelper from an application Context and a script path
 * String. The constructor only stores the two providers. Each get() reads the context provider,
 * then the path provider, and passes both values to newInstance, so every call builds a new
 * helper. create() wraps the providers, and newInstance constructs directly without them.
 */
package com.brarenia.www.model.xrp.js;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StxJsWrapperHelper_Factory implements Factory<StxJsWrapperHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<String> jsFilePathProvider;

  public StxJsWrapperHelper_Factory(Provider<Context> contextProvider,
      Provider<String> jsFilePathProvider) {
    this.contextProvider = contextProvider;
    this.jsFilePathProvider = jsFilePathProvider;
  }

  @Override
  public StxJsWrapperHelper get() {
    return newInstance(contextProvider.get(), jsFilePathProvider.get());
  }

  public static StxJsWrapperHelper_Factory create(Provider<Context> contextProvider,
      Provider<String> jsFilePathProvider) {
    return new StxJsWrapperHelper_Factory(contextProvider, jsFilePathProvider);
  }

  public static StxJsWrapperHelper newInstance(Context context, String jsFilePath) {
    return new StxJsWrapperHelper(context, jsFilePath);
  }
}
