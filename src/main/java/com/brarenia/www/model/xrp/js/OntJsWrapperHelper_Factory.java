/*
 * Dagger factory that builds an OntJsWrapperHelper from two providers, one for a Context and one
 * for a script path String. Each get call pulls a fresh value from both providers and passes them
 * to newInstance, so it makes a new helper every time instead of caching one; create and the
 * constructor only store the providers.
 */
package com.brarenia.www.model.xrp.js;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OntJsWrapperHelper_Factory implements Factory<OntJsWrapperHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<String> jsFilePathProvider;

  public OntJsWrapperHelper_Factory(
      Provider<Context> contextProvider, Provider<String> jsFilePathProvider) {
    this.contextProvider = contextProvider;
    this.jsFilePathProvider = jsFilePathProvider;
  }

  @Override
  public OntJsWrapperHelper get() {
    return newInstance(contextProvider.get(), jsFilePathProvider.get());
  }

  public static OntJsWrapperHelper_Factory create(
      Provider<Context> contextProvider, Provider<String> jsFilePathProvider) {
    return new OntJsWrapperHelper_Factory(contextProvider, jsFilePathProvider);
  }

  public static OntJsWrapperHelper newInstance(Context context, String jsFilePath) {
    return new OntJsWrapperHelper(context, jsFilePath);
  }
}
