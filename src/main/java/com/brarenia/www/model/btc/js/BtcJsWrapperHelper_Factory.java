package com.brarenia.www.model.btc.js;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. get() asks both providers again on every call, so each call builds a new helper
 * and points BrareniaApp.btcJs at it.
 */
public final class BtcJsWrapperHelper_Factory implements Factory<BtcJsWrapperHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<String> jsFilePathProvider;

  public BtcJsWrapperHelper_Factory(
      Provider<Context> contextProvider, Provider<String> jsFilePathProvider) {
    this.contextProvider = contextProvider;
    this.jsFilePathProvider = jsFilePathProvider;
  }

  @Override
  public BtcJsWrapperHelper get() {
    return newInstance(contextProvider.get(), jsFilePathProvider.get());
  }

  public static BtcJsWrapperHelper_Factory create(
      Provider<Context> contextProvider, Provider<String> jsFilePathProvider) {
    return new BtcJsWrapperHelper_Factory(contextProvider, jsFilePathProvider);
  }

  /**
   * This skips the providers, but the constructor still overwrites BrareniaApp.btcJs.
   */
  public static BtcJsWrapperHelper newInstance(Context context, String jsFilePath) {
    return new BtcJsWrapperHelper(context, jsFilePath);
  }
}
