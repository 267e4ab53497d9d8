/*
 * Builds DashJsWrapperHelper objects for Dagger. The constructor keeps two providers; get() reads
 * one value from each on every call and passes both to newInstance, which calls the helper's
 * constructor directly.
 */
package com.brarenia.www.model.btc.js;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashJsWrapperHelper_Factory implements Factory<DashJsWrapperHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<String> jsFilePathProvider;

  public DashJsWrapperHelper_Factory(Provider<Context> contextProvider,
      Provider<String> jsFilePathProvider) {
    this.contextProvider = contextProvider;
    this.jsFilePathProvider = jsFilePathProvider;
  }

  @Override
  public DashJsWrapperHelper get() {
    // Both providers are read again on every call, so each call returns a new helper built from
    // whatever context and script path they supply at that moment.
    return newInstance(contextProvider.get(), jsFilePathProvider.get());
  }

  public static DashJsWrapperHelper_Factory create(Provider<Context> contextProvider,
      Provider<String> jsFilePathProvider) {
    return new DashJsWrapperHelper_Factory(contextProvider, jsFilePathProvider);
  }

  public static DashJsWrapperHelper newInstance(Context context, String jsFilePath) {
    return new DashJsWrapperHelper(context, jsFilePath);
  }
}
