/*
 * Adapts two providers, one for the application Context and one for the XLM script path, into
 * XlmJsWrapperHelper instances for Dagger.
 */
package com.brarenia.www.model.xrp.js;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for XlmJsWrapperHelper. Each get() builds a new instance, which also replaces the
 * static BrareniaApp.xlmJs reference.
 */
public final class XlmJsWrapperHelper_Factory implements Factory<XlmJsWrapperHelper> {
  /**
   * Providers are kept unresolved, and both are read again on every get().
   */
  private final Provider<Context> contextProvider;

  private final Provider<String> jsFilePathProvider;

  public XlmJsWrapperHelper_Factory(
      Provider<Context> contextProvider, Provider<String> jsFilePathProvider) {
    this.contextProvider = contextProvider;
    this.jsFilePathProvider = jsFilePathProvider;
  }

  @Override
  public XlmJsWrapperHelper get() {
    // Context is resolved before the path, and construction is then left to newInstance.
    return newInstance(contextProvider.get(), jsFilePathProvider.get());
  }

  public static XlmJsWrapperHelper_Factory create(
      Provider<Context> contextProvider, Provider<String> jsFilePathProvider) {
    return new XlmJsWrapperHelper_Factory(contextProvider, jsFilePathProvider);
  }

  /**
   * Builds directly from concrete values, bypassing the providers; the constructor still registers
   * the instance statically.
   */
  public static XlmJsWrapperHelper newInstance(Context context, String jsFilePath) {
    return new XlmJsWrapperHelper(context, jsFilePath);
  }
}
