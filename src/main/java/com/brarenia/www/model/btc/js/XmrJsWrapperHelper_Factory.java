/*
 * Produces XmrJsWrapperHelper objects for Dagger. create keeps the two providers, get reads them,
 * and newInstance runs the injected constructor with the resulting values.
 */
package com.brarenia.www.model.btc.js;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. get() asks both providers afresh, so each call builds a new helper and repoints
 * BrareniaApp.xmrJs unless scoping elsewhere caches it.
 */
public final class XmrJsWrapperHelper_Factory implements Factory<XmrJsWrapperHelper> {
  /**
   * Supplies the application context for each helper.
   */
  private final Provider<Context> contextProvider;

  /**
   * Supplies the script path string the helper is built with.
   */
  private final Provider<String> jsFilePathXmrProvider;

  public XmrJsWrapperHelper_Factory(
      Provider<Context> contextProvider, Provider<String> jsFilePathXmrProvider) {
    this.contextProvider = contextProvider;
    this.jsFilePathXmrProvider = jsFilePathXmrProvider;
  }

  @Override
  public XmrJsWrapperHelper get() {
    return newInstance(contextProvider.get(), jsFilePathXmrProvider.get());
  }

  /**
   * Stores the providers only; no helper is built until get() is called.
   */
  public static XmrJsWrapperHelper_Factory create(Provider<Context> contextProvider,
      Provider<String> jsFilePathXmrProvider) {
    return new XmrJsWrapperHelper_Factory(contextProvider, jsFilePathXmrProvider);
  }

  /**
   * Builds a helper from plain values. The constructor it runs also sets BrareniaApp.xmrJs.
   */
  public static XmrJsWrapperHelper newInstance(Context context, String jsFilePathXmr) {
    return new XmrJsWrapperHelper(context, jsFilePathXmr);
  }
}
