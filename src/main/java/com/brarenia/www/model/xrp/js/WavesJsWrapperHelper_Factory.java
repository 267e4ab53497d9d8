/*
 * Holds a Context provider and a path provider, both fixed at construction. get() reads the
 * context provider and then the path provider on every call and passes the values to newInstance,
 * which calls the constructor directly. create() is the static way to build the factory. Calling
 * newInstance without the factory has the same effect on the static field as get().
 */
package com.brarenia.www.model.xrp.js;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for WavesJsWrapperHelper. Each get() builds a new helper, and each new helper
 * replaces BrareniaApp.wavesJs.
 */
public final class WavesJsWrapperHelper_Factory implements Factory<WavesJsWrapperHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<String> jsFilePathProvider;

  public WavesJsWrapperHelper_Factory(Provider<Context> contextProvider,
      Provider<String> jsFilePathProvider) {
    this.contextProvider = contextProvider;
    this.jsFilePathProvider = jsFilePathProvider;
  }

  @Override
  public WavesJsWrapperHelper get() {
    return newInstance(contextProvider.get(), jsFilePathProvider.get());
  }

  public static WavesJsWrapperHelper_Factory create(Provider<Context> contextProvider,
      Provider<String> jsFilePathProvider) {
    return new WavesJsWrapperHelper_Factory(contextProvider, jsFilePathProvider);
  }

  public static WavesJsWrapperHelper newInstance(Context context, String jsFilePath) {
    return new WavesJsWrapperHelper(context, jsFilePath);
  }
}
