/*
 * Dagger factory that builds ZecJsWrapperHelper from a Context provider and a script-path
 * provider, either through instance get() or through the static newInstance.
 */
package com.brarenia.www.model.btc.js;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZecJsWrapperHelper_Factory implements Factory<ZecJsWrapperHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<String> jsFilePathProvider;

  public ZecJsWrapperHelper_Factory(
      Provider<Context> contextProvider, Provider<String> jsFilePathProvider) {
    this.contextProvider = contextProvider;
    this.jsFilePathProvider = jsFilePathProvider;
  }

  @Override
  public ZecJsWrapperHelper get() {
    // Each get() asks both providers and constructs a new helper, and that constructor reassigns
    // BrareniaApp.zecJs every time.
    return newInstance(contextProvider.get(), jsFilePathProvider.get());
  }

  public static ZecJsWrapperHelper_Factory create(Provider<Context> contextProvider,
      Provider<String> jsFilePathProvider) {
    return new ZecJsWrapperHelper_Factory(contextProvider, jsFilePathProvider);
  }

  public static ZecJsWrapperHelper newInstance(Context context, String jsFilePath) {
    return new ZecJsWrapperHelper(context, jsFilePath);
  }
}
