/*
 * Dagger factory for DcrJsWrapperHelper. create stores the context and script-path providers, and
 * get reads both on each call and forwards them to newInstance, which runs the helper constructor.
 */
package com.brarenia.www.model.btc.js;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DcrJsWrapperHelper_Factory implements Factory<DcrJsWrapperHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<String> jsFilePathProvider;

  public DcrJsWrapperHelper_Factory(Provider<Context> contextProvider,
      Provider<String> jsFilePathProvider) {
    this.contextProvider = contextProvider;
    this.jsFilePathProvider = jsFilePathProvider;
  }

  @Override
  public DcrJsWrapperHelper get() {
    // Each call makes a new helper, so each call also overwrites BrareniaApp.dcrJs through the
    // constructor.
    return newInstance(contextProvider.get(), jsFilePathProvider.get());
  }

  public static DcrJsWrapperHelper_Factory create(Provider<Context> contextProvider,
      Provider<String> jsFilePathProvider) {
    return new DcrJsWrapperHelper_Factory(contextProvider, jsFilePathProvider);
  }

  /**
   * Calling newInstance directly skips the providers but still runs the constructor, so it also
   * replaces BrareniaApp.dcrJs.
   */
  public static DcrJsWrapperHelper newInstance(Context context, String jsFilePath) {
    return new DcrJsWrapperHelper(context, jsFilePath);
  }
}
