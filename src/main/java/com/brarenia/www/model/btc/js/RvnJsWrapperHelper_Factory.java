/*
 * Produces RvnJsWrapperHelper objects for Dagger. create keeps the two providers, get reads them,
 * and newInstance calls the injected constructor with the values.
 */
package com.brarenia.www.model.btc.js;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. get() asks both providers afresh, so each call builds a new helper and repoints
 * BrareniaApp.rvnJs unless scoping elsewhere caches it.
 */
public final class RvnJsWrapperHelper_Factory implements Factory<RvnJsWrapperHelper> {
  /**
   * Supplies the application context for each helper.
   */
  private final Provider<Context> contextProvider;

  /**
   * Supplies the script path the helper is constructed with.
   */
  private final Provider<String> jsFilePathRvnProvider;

  public RvnJsWrapperHelper_Factory(
      Provider<Context> contextProvider, Provider<String> jsFilePathRvnProvider) {
    this.contextProvider = contextProvider;
    this.jsFilePathRvnProvider = jsFilePathRvnProvider;
  }

  @Override
  public RvnJsWrapperHelper get() {
    return newInstance(contextProvider.get(), jsFilePathRvnProvider.get());
  }

  /**
   * Stores the providers only; building happens later in get().
   */
  public static RvnJsWrapperHelper_Factory create(Provider<Context> contextProvider,
      Provider<String> jsFilePathRvnProvider) {
    return new RvnJsWrapperHelper_Factory(contextProvider, jsFilePathRvnProvider);
  }

  /**
   * Builds a helper from plain values. Its constructor also sets BrareniaApp.rvnJs.
   */
  public static RvnJsWrapperHelper newInstance(Context context, String jsFilePathRvn) {
    return new RvnJsWrapperHelper(context, jsFilePathRvn);
  }
}
