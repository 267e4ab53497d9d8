/*
 * Dagger factory that builds DotJsWrapperHelper from a Context provider and a script-path
 * provider. get() reads both providers again on every call and constructs a new helper each time.
 * create only stores the two providers, and newInstance builds a helper straight from a Context
 * and path already in hand.
 */
package com.brarenia.www.model.xrp.js;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DotJsWrapperHelper_Factory implements Factory<DotJsWrapperHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<String> jsFilePathProvider;

  public DotJsWrapperHelper_Factory(Provider<Context> contextProvider,
      Provider<String> jsFilePathProvider) {
    this.contextProvider = contextProvider;
    this.jsFilePathProvider = jsFilePathProvider;
  }

  @Override
  public DotJsWrapperHelper get() {
    return newInstance(contextProvider.get(), jsFilePathProvider.get());
  }

  public static DotJsWrapperHelper_Factory create(Provider<Context> contextProvider,
      Provider<String> jsFilePathProvider) {
    return new DotJsWrapperHelper_Factory(contextProvider, jsFilePathProvider);
  }

  public static DotJsWrapperHelper newInstance(Context context, String jsFilePath) {
    return new DotJsWrapperHelper(context, jsFilePath);
  }
}
