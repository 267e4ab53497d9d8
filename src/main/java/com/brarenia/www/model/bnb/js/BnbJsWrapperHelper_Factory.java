/*
 * Dagger factory for BnbJsWrapperHelper. It keeps providers for the context and the script path.
 * get() reads both and calls the constructor, so each call makes and registers a new helper.
 * create wraps the providers, and newInstance builds directly from concrete values.
 */
package com.brarenia.www.model.bnb.js;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BnbJsWrapperHelper_Factory implements Factory<BnbJsWrapperHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<String> jsFilePathProvider;

  public BnbJsWrapperHelper_Factory(
      Provider<Context> contextProvider, Provider<String> jsFilePathProvider) {
    this.contextProvider = contextProvider;
    this.jsFilePathProvider = jsFilePathProvider;
  }

  @Override
  public BnbJsWrapperHelper get() {
    // Every call builds a new helper, and each construction overwrites the static BrareniaApp.bnbJs
    // reference.
    return newInstance(contextProvider.get(), jsFilePathProvider.get());
  }

  public static BnbJsWrapperHelper_Factory create(
      Provider<Context> contextProvider, Provider<String> jsFilePathProvider) {
    return new BnbJsWrapperHelper_Factory(contextProvider, jsFilePathProvider);
  }

  /**
   * This bypasses the providers but still runs the constructor's static registration.
   */
  public static BnbJsWrapperHelper newInstance(Context context, String filePath) {
    return new BnbJsWrapperHelper(context, filePath);
  }
}
