/*
 * Dagger factory for VetJsWrapperHelper. Its two providers are fixed at construction. Each get()
 * pulls a Context and then a script path from them and passes both to newInstance, which calls the
 * constructor, so no helper is reused between calls. create() builds the factory, and newInstance
 * can be used without any provider.
 */
package com.brarenia.www.model.xrp.js;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VetJsWrapperHelper_Factory implements Factory<VetJsWrapperHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<String> jsFilePathProvider;

  public VetJsWrapperHelper_Factory(Provider<Context> contextProvider,
      Provider<String> jsFilePathProvider) {
    this.contextProvider = contextProvider;
    this.jsFilePathProvider = jsFilePathProvider;
  }

  @Override
  public VetJsWrapperHelper get() {
    return newInstance(contextProvider.get(), jsFilePathProvider.get());
  }

  public static VetJsWrapperHelper_Factory create(Provider<Context> contextProvider,
      Provider<String> jsFilePathProvider) {
    return new VetJsWrapperHelper_Factory(contextProvider, jsFilePathProvider);
  }

  public static VetJsWrapperHelper newInstance(Context context, String jsFilePath) {
    return new VetJsWrapperHelper(context, jsFilePath);
  }
}
