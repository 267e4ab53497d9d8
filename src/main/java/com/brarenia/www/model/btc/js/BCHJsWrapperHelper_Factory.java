package com.brarenia.www.model.btc.js;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. get() asks both providers again on every call, so each call builds a new helper
 * and points BrareniaApp.bchJs at it.
 */
public final class BCHJsWrapperHelper_Factory implements Factory<BCHJsWrapperHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<String> jsFilePathProvider;

  public BCHJsWrapperHelper_Factory(
      Provider<Context> contextProvider, Provider<String> jsFilePathProvider) {
    this.contextProvider = contextProvider;
    this.jsFilePathProvider = jsFilePathProvider;
  }

  @Override
  public BCHJsWrapperHelper get() {
    return newInstance(contextProvider.get(), jsFilePathProvider.get());
  }

  public static BCHJsWrapperHelper_Factory create(
      Provider<Context> contextProvider, Provider<String> jsFilePathProvider) {
    return new BCHJsWrapperHelper_Factory(contextProvider, jsFilePathProvider);
  }

  /**
   * This skips the providers, but the constructor still overwrites BrareniaApp.bchJs.
   */
  public static BCHJsWrapperHelper newInstance(Context context, String jsFilePath) {
    return new BCHJsWrapperHelper(context, jsFilePath);
  }
}
