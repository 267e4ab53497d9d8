/*
 * Produces XzcJsWrapperHelper objects for Dagger. create stores the two providers, get reads them,
 * and newInstance runs the injected constructor with those values.
 */
package com.brarenia.www.model.btc.js;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. get() asks both providers afresh, so each call builds a new helper and repoints
 * BrareniaApp.xzcJs unless scoping elsewhere caches it.
 */
public final class XzcJsWrapperHelper_Factory implements Factory<XzcJsWrapperHelper> {
  /**
   * Supplies the application context for each helper.
   */
  private final Provider<Context> contextProvider;

  /**
   * Supplies the script path the helper is built with.
   */
  private final Provider<String> jsFilePathXzcProvider;

  public XzcJsWrapperHelper_Factory(
      Provider<Context> contextProvider, Provider<String> jsFilePathXzcProvider) {
    this.contextProvider = contextProvider;
    this.jsFilePathXzcProvider = jsFilePathXzcProvider;
  }

  @Override
  public XzcJsWrapperHelper get() {
    return newInstance(contextProvider.get(), jsFilePathXzcProvider.get());
  }

  /**
   * Stores the providers only; get() does the building.
   */
  public static XzcJsWrapperHelper_Factory create(Provider<Context> contextProvider,
      Provider<String> jsFilePathXzcProvider) {
    return new XzcJsWrapperHelper_Factory(contextProvider, jsFilePathXzcProvider);
  }

  /**
   * Builds a helper from plain values. Its constructor also sets BrareniaApp.xzcJs.
   */
  public static XzcJsWrapperHelper newInstance(Context context, String jsFilePathXzc) {
    return new XzcJsWrapperHelper(context, jsFilePathXzc);
  }
}
