/*
 * Dagger factory for KsmJsWrapperHelper. create keeps the Context and script-path providers, and
 * get() pulls a value from each on every call to build a new helper. newInstance builds one
 * directly from a given Context and path without touching any provider.
 */
package com.brarenia.www.model.xrp.js;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KsmJsWrapperHelper_Factory implements Factory<KsmJsWrapperHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<String> jsFilePathProvider;

  public KsmJsWrapperHelper_Factory(Provider<Context> contextProvider,
      Provider<String> jsFilePathProvider) {
    this.contextProvider = contextProvider;
    this.jsFilePathProvider = jsFilePathProvider;
  }

  @Override
  public KsmJsWrapperHelper get() {
    return newInstance(contextProvider.get(), jsFilePathProvider.get());
  }

  public static KsmJsWrapperHelper_Factory create(Provider<Context> contextProvider,
      Provider<String> jsFilePathProvider) {
    return new KsmJsWrapperHelper_Factory(contextProvider, jsFilePathProvider);
  }

  public static KsmJsWrapperHelper newInstance(Context context, String jsFilePath) {
    return new KsmJsWrapperHelper(context, jsFilePath);
  }
}
