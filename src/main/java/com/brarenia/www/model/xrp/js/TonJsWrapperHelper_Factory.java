/*
 * Dagger factory for TonJsWrapperHelper that keeps one Context provider and one path provider, set
 * once in the constructor. get() asks the context provider first, then the path provider, on every
 * call and constructs a fresh helper through newInstance. create() is the static way to make the
 * factory, and newInstance bypasses the providers entirely.
 */
package com.brarenia.www.model.xrp.js;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TonJsWrapperHelper_Factory implements Factory<TonJsWrapperHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<String> jsFilePathProvider;

  public TonJsWrapperHelper_Factory(Provider<Context> contextProvider,
      Provider<String> jsFilePathProvider) {
    this.contextProvider = contextProvider;
    this.jsFilePathProvider = jsFilePathProvider;
  }

  @Override
  public TonJsWrapperHelper get() {
    return newInstance(contextProvider.get(), jsFilePathProvider.get());
  }

  public static TonJsWrapperHelper_Factory create(Provider<Context> contextProvider,
      Provider<String> jsFilePathProvider) {
    return new TonJsWrapperHelper_Factory(contextProvider, jsFilePathProvider);
  }

  public static TonJsWrapperHelper newInstance(Context context, String jsFilePath) {
    return new TonJsWrapperHelper(context, jsFilePath);
  }
}
