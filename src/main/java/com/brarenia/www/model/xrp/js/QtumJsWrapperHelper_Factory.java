/*
 * Dagger factory that builds a QtumJsWrapperHelper from a Context provider and a script path
 * provider. Each get call reads both providers again and calls newInstance, so every call
 * constructs a new helper, and each construction also re-registers itself in BrareniaApp.qtumJs.
 */
package com.brarenia.www.model.xrp.js;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QtumJsWrapperHelper_Factory implements Factory<QtumJsWrapperHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<String> jsFilePathProvider;

  public QtumJsWrapperHelper_Factory(
      Provider<Context> contextProvider, Provider<String> jsFilePathProvider) {
    this.contextProvider = contextProvider;
    this.jsFilePathProvider = jsFilePathProvider;
  }

  @Override
  public QtumJsWrapperHelper get() {
    return newInstance(contextProvider.get(), jsFilePathProvider.get());
  }

  public static QtumJsWrapperHelper_Factory create(
      Provider<Context> contextProvider, Provider<String> jsFilePathProvider) {
    return new QtumJsWrapperHelper_Factory(contextProvider, jsFilePathProvider);
  }

  public static QtumJsWrapperHelper newInstance(Context context, String jsFilePath) {
    return new QtumJsWrapperHelper(context, jsFilePath);
  }
}
