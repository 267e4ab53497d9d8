/*
 * Dagger factory for DgbJsWrapperHelper. It holds a context provider and a script-path provider,
 * and on each get call it reads both and builds a new helper through newInstance.
 */
package com.brarenia.www.model.btc.js;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DgbJsWrapperHelper_Factory implements Factory<DgbJsWrapperHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<String> jsFilePathProvider;

  public DgbJsWrapperHelper_Factory(Provider<Context> contextProvider,
      Provider<String> jsFilePathProvider) {
    this.contextProvider = contextProvider;
    this.jsFilePathProvider = jsFilePathProvider;
  }

  @Override
  public DgbJsWrapperHelper get() {
    // Each call makes a new helper, and through its constructor replaces BrareniaApp.dgbJs.
    return newInstance(contextProvider.get(), jsFilePathProvider.get());
  }

  public static DgbJsWrapperHelper_Factory create(Provider<Context> contextProvider,
      Provider<String> jsFilePathProvider) {
    return new DgbJsWrapperHelper_Factory(contextProvider, jsFilePathProvider);
  }

  /**
   * This is the path get uses. Calling it directly with a context and a path gives the same kind
   * of helper, including its write to BrareniaApp.dgbJs.
   */
  public static DgbJsWrapperHelper newInstance(Context context, String jsFilePath) {
    return new DgbJsWrapperHelper(context, jsFilePath);
  }
}
