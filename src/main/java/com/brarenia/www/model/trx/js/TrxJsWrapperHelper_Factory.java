/*
 * Dagger Factory that builds TrxJsWrapperHelper from a context provider and a string provider,
 * fetching both values again on every get().
 */
package com.brarenia.www.model.trx.js;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new helper, and each new helper replaces BrareniaApp.trxJs.
 * jsFilePathProvider supplies the constructor's trxInfo string.
 */
public final class TrxJsWrapperHelper_Factory implements Factory<TrxJsWrapperHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<String> jsFilePathProvider;

  public TrxJsWrapperHelper_Factory(Provider<Context> contextProvider,
      Provider<String> jsFilePathProvider) {
    this.contextProvider = contextProvider;
    this.jsFilePathProvider = jsFilePathProvider;
  }

  @Override
  public TrxJsWrapperHelper get() {
    return newInstance(contextProvider.get(), jsFilePathProvider.get());
  }

  /**
   * create only stores the providers. No helper exists, and BrareniaApp.trxJs is untouched, until
   * get() or newInstance runs.
   */
  public static TrxJsWrapperHelper_Factory create(Provider<Context> contextProvider,
      Provider<String> jsFilePathProvider) {
    return new TrxJsWrapperHelper_Factory(contextProvider, jsFilePathProvider);
  }

  /**
   * Builds from ready values without touching the providers; get() delegates here.
   */
  public static TrxJsWrapperHelper newInstance(Context context, String jsFilePath) {
    return new TrxJsWrapperHelper(context, jsFilePath);
  }
}
