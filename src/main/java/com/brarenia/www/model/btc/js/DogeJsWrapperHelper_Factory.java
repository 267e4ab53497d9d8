/*
 * Dagger factory for DogeJsWrapperHelper. create keeps the providers it is given, and get pulls a
 * context and a script path from them on every call before building the helper through
 * newInstance.
 */
package com.brarenia.www.model.btc.js;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DogeJsWrapperHelper_Factory implements Factory<DogeJsWrapperHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<String> jsFilePathProvider;

  public DogeJsWrapperHelper_Factory(Provider<Context> contextProvider,
      Provider<String> jsFilePathProvider) {
    this.contextProvider = contextProvider;
    this.jsFilePathProvider = jsFilePathProvider;
  }

  @Override
  public DogeJsWrapperHelper get() {
    // Each call makes a new helper, and through its constructor replaces BrareniaApp.dogeJs.
    return newInstance(contextProvider.get(), jsFilePathProvider.get());
  }

  public static DogeJsWrapperHelper_Factory create(Provider<Context> contextProvider,
      Provider<String> jsFilePathProvider) {
    return new DogeJsWrapperHelper_Factory(contextProvider, jsFilePathProvider);
  }

  /**
   * This also runs the helper constructor, so a helper made here directly still replaces
   * BrareniaApp.dogeJs.
   */
  public static DogeJsWrapperHelper newInstance(Context context, String jsFilePath) {
    return new DogeJsWrapperHelper(context, jsFilePath);
  }
}
