/*
 * Dagger factory for LunaJsWrapperHelper. get() obtains a Context and a script path from its two
 * providers on each call and returns a newly constructed helper. create just captures the
 * providers, and newInstance constructs a helper from explicit arguments.
 */
package com.brarenia.www.model.xrp.js;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LunaJsWrapperHelper_Factory implements Factory<LunaJsWrapperHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<String> jsFilePathProvider;

  public LunaJsWrapperHelper_Factory(Provider<Context> contextProvider,
      Provider<String> jsFilePathProvider) {
    this.contextProvider = contextProvider;
    this.jsFilePathProvider = jsFilePathProvider;
  }

  @Override
  public LunaJsWrapperHelper get() {
    return newInstance(contextProvider.get(), jsFilePathProvider.get());
  }

  public static LunaJsWrapperHelper_Factory create(Provider<Context> contextProvider,
      Provider<String> jsFilePathProvider) {
    return new LunaJsWrapperHelper_Factory(contextProvider, jsFilePathProvider);
  }

  public static LunaJsWrapperHelper newInstance(Context context, String jsFilePath) {
    return new LunaJsWrapperHelper(context, jsFilePath);
  }
}
