/*
 * Produces LtcJsWrapperHelper objects for Dagger. create stores two providers, get reads them and
 * passes the values to newInstance, and newInstance runs the injected constructor with those
 * values.
 */
package com.brarenia.www.model.btc.js;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. get() asks both providers afresh, so each call builds a new helper and repoints
 * BrareniaApp.ltcJs unless scoping elsewhere caches it.
 */
public final class LtcJsWrapperHelper_Factory implements Factory<LtcJsWrapperHelper> {
  /**
   * Source of the application context given to each helper.
   */
  private final Provider<Context> contextProvider;

  /**
   * Source of the script path string the helper is built with.
   */
  private final Provider<String> jsFilePathLtcProvider;

  public LtcJsWrapperHelper_Factory(
      Provider<Context> contextProvider, Provider<String> jsFilePathLtcProvider) {
    this.contextProvider = contextProvider;
    this.jsFilePathLtcProvider = jsFilePathLtcProvider;
  }

  @Override
  public LtcJsWrapperHelper get() {
    return newInstance(contextProvider.get(), jsFilePathLtcProvider.get());
  }

  /**
   * Only stores the providers; no helper exists until get() runs.
   */
  public static LtcJsWrapperHelper_Factory create(Provider<Context> contextProvider,
      Provider<String> jsFilePathLtcProvider) {
    return new LtcJsWrapperHelper_Factory(contextProvider, jsFilePathLtcProvider);
  }

  /**
   * Builds a helper straight from values. Running the constructor also sets BrareniaApp.ltcJs.
   */
  public static LtcJsWrapperHelper newInstance(Context context, String jsFilePathLtc) {
    return new LtcJsWrapperHelper(context, jsFilePathLtc);
  }
}
