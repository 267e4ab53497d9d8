/*
 * Turns a provider of the application Context and a provider of the XRP script path into
 * XrpJsWrapperHelper instances for Dagger.
 */
package com.brarenia.www.model.xrp.js;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for XrpJsWrapperHelper. Each get() builds a new instance, which also replaces the
 * static BrareniaApp.xrpJs reference.
 */
public final class XrpJsWrapperHelper_Factory implements Factory<XrpJsWrapperHelper> {
  /**
   * Stored unresolved so that each get() reads a current value from the provider.
   */
  private final Provider<Context> contextProvider;

  private final Provider<String> jsFilePathProvider;

  public XrpJsWrapperHelper_Factory(
      Provider<Context> contextProvider, Provider<String> jsFilePathProvider) {
    this.contextProvider = contextProvider;
    this.jsFilePathProvider = jsFilePathProvider;
  }

  @Override
  public XrpJsWrapperHelper get() {
    // Resolves the context first, then the path, and delegates to newInstance.
    return newInstance(contextProvider.get(), jsFilePathProvider.get());
  }

  public static XrpJsWrapperHelper_Factory create(
      Provider<Context> contextProvider, Provider<String> jsFilePathProvider) {
    return new XrpJsWrapperHelper_Factory(contextProvider, jsFilePathProvider);
  }

  /**
   * Constructs from plain values without touching the providers; the constructor's static
   * registration still happens.
   */
  public static XrpJsWrapperHelper newInstance(Context context, String jsFilePath) {
    return new XrpJsWrapperHelper(context, jsFilePath);
  }
}
