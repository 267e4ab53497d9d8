/*
 * Supplies EthExtJsWrapperHelper instances to Dagger. It holds one provider for the context and
 * one for the script file path, and each get() reads both providers and calls the injected
 * constructor through newInstance.
 */
package com.brarenia.www.model.eth.js;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EthExtJsWrapperHelper_Factory implements Factory<EthExtJsWrapperHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<String> jsFilePathProvider;

  public EthExtJsWrapperHelper_Factory(Provider<Context> contextProvider,
      Provider<String> jsFilePathProvider) {
    this.contextProvider = contextProvider;
    this.jsFilePathProvider = jsFilePathProvider;
  }

  /**
   * Nothing is cached here, so each call builds a new helper from the providers' current values.
   */
  @Override
  public EthExtJsWrapperHelper get() {
    return newInstance(contextProvider.get(), jsFilePathProvider.get());
  }

  public static EthExtJsWrapperHelper_Factory create(Provider<Context> contextProvider,
      Provider<String> jsFilePathProvider) {
    return new EthExtJsWrapperHelper_Factory(contextProvider, jsFilePathProvider);
  }

  public static EthExtJsWrapperHelper newInstance(Context context, String jsFilePath) {
    return new EthExtJsWrapperHelper(context, jsFilePath);
  }
}
