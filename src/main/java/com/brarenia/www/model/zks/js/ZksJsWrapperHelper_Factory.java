/*
 * Dagger factory for ZksJsWrapperHelper. Each get() reads the application context and the JS file
 * path from their providers and constructs a fresh helper, so every instance uses whatever path
 * the provider returns at that call. create wires the factory from providers, while newInstance
 * builds a helper from plain values.
 */
package com.brarenia.www.model.zks.js;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZksJsWrapperHelper_Factory implements Factory<ZksJsWrapperHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<String> jsFilePathProvider;

  public ZksJsWrapperHelper_Factory(
      Provider<Context> contextProvider, Provider<String> jsFilePathProvider) {
    this.contextProvider = contextProvider;
    this.jsFilePathProvider = jsFilePathProvider;
  }

  @Override
  public ZksJsWrapperHelper get() {
    return newInstance(contextProvider.get(), jsFilePathProvider.get());
  }

  public static ZksJsWrapperHelper_Factory create(
      Provider<Context> contextProvider, Provider<String> jsFilePathProvider) {
    return new ZksJsWrapperHelper_Factory(contextProvider, jsFilePathProvider);
  }

  public static ZksJsWrapperHelper newInstance(Context context, String jsFilePath) {
    return new ZksJsWrapperHelper(context, jsFilePath);
  }
}
