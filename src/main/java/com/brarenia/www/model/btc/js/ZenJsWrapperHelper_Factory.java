/*
 * Dagger factory for ZenJsWrapperHelper that reads a Context and a script path from providers and
 * passes them to the constructor.
 */
package com.brarenia.www.model.btc.js;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZenJsWrapperHelper_Factory implements Factory<ZenJsWrapperHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<String> jsFilePathProvider;

  public ZenJsWrapperHelper_Factory(
      Provider<Context> contextProvider, Provider<String> jsFilePathProvider) {
    this.contextProvider = contextProvider;
    this.jsFilePathProvider = jsFilePathProvider;
  }

  @Override
  public ZenJsWrapperHelper get() {
    // Providers are read on every call, so each get() builds a fresh helper and reassigns
    // BrareniaApp.zenJs.
    return newInstance(contextProvider.get(), jsFilePathProvider.get());
  }

  public static ZenJsWrapperHelper_Factory create(Provider<Context> contextProvider,
      Provider<String> jsFilePathProvider) {
    return new ZenJsWrapperHelper_Factory(contextProvider, jsFilePathProvider);
  }

  public static ZenJsWrapperHelper newInstance(Context context, String jsFilePath) {
    return new ZenJsWrapperHelper(context, jsFilePath);
  }
}
