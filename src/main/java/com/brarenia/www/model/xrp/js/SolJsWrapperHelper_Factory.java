package com.brarenia.www.model.xrp.js;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a SolJsWrapperHelper from a Context provider and a script path
 * provider. Each get call reads both providers again and calls newInstance, so it returns a newly
 * constructed helper every time instead of a shared one.
 */
public final class SolJsWrapperHelper_Factory implements Factory<SolJsWrapperHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<String> jsFilePathProvider;

  public SolJsWrapperHelper_Factory(
      Provider<Context> contextProvider, Provider<String> jsFilePathProvider) {
    this.contextProvider = contextProvider;
    this.jsFilePathProvider = jsFilePathProvider;
  }

  @Override
  public SolJsWrapperHelper get() {
    return newInstance(contextProvider.get(), jsFilePathProvider.get());
  }

  public static SolJsWrapperHelper_Factory create(
      Provider<Context> contextProvider, Provider<String> jsFilePathProvider) {
    return new SolJsWrapperHelper_Factory(contextProvider, jsFilePathProvider);
  }

  public static SolJsWrapperHelper newInstance(Context context, String jsFilePath) {
    return new SolJsWrapperHelper(context, jsFilePath);
  }
}
