/*
 * Dagger factory for NeoJsWrapperHelper. Every get() reads the Context and script-path providers
 * again and constructs a new helper, and newInstance does the same from explicit arguments. The
 * helper left in the static field is therefore whichever one either path built last. create only
 * stores the providers.
 */
package com.brarenia.www.model.xrp.js;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for NeoJsWrapperHelper. Building one also replaces BrareniaApp.neoJs, because the
 * constructor assigns it.
 */
public final class NeoJsWrapperHelper_Factory implements Factory<NeoJsWrapperHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<String> jsFilePathProvider;

  public NeoJsWrapperHelper_Factory(Provider<Context> contextProvider,
      Provider<String> jsFilePathProvider) {
    this.contextProvider = contextProvider;
    this.jsFilePathProvider = jsFilePathProvider;
  }

  @Override
  public NeoJsWrapperHelper get() {
    return newInstance(contextProvider.get(), jsFilePathProvider.get());
  }

  public static NeoJsWrapperHelper_Factory create(Provider<Context> contextProvider,
      Provider<String> jsFilePathProvider) {
    return new NeoJsWrapperHelper_Factory(contextProvider, jsFilePathProvider);
  }

  public static NeoJsWrapperHelper newInstance(Context context, String jsFilePath) {
    return new NeoJsWrapperHelper(context, jsFilePath);
  }
}
