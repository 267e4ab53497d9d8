/*
 * Keeps a Context provider and a path provider from its constructor. Each get() reads the context
 * first, then the path, and passes them to newInstance, which invokes the constructor directly.
 * create() is the static entry for building the factory from its providers, and newInstance can be
 * called with plain values instead of providers.
 */
package com.brarenia.www.model.xrp.js;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for XemJsWrapperHelper. Each get() builds a new helper, and each new helper
 * replaces BrareniaApp.xemJs.
 */
public final class XemJsWrapperHelper_Factory implements Factory<XemJsWrapperHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<String> jsFilePathProvider;

  public XemJsWrapperHelper_Factory(Provider<Context> contextProvider,
      Provider<String> jsFilePathProvider) {
    this.contextProvider = contextProvider;
    this.jsFilePathProvider = jsFilePathProvider;
  }

  @Override
  public XemJsWrapperHelper get() {
    return newInstance(contextProvider.get(), jsFilePathProvider.get());
  }

  public static XemJsWrapperHelper_Factory create(Provider<Context> contextProvider,
      Provider<String> jsFilePathProvider) {
    return new XemJsWrapperHelper_Factory(contextProvider, jsFilePathProvider);
  }

  public static XemJsWrapperHelper newInstance(Context context, String jsFilePath) {
    return new XemJsWrapperHelper(context, jsFilePath);
  }
}
