/*
 * Wraps ApplicationModule.provideOkhttpClient: get() pulls a Context from the given provider and
 * hands it to the module, throwing NullPointerException if the module returns null. It caches
 * nothing; the component wraps it in DoubleCheck so the client is built once.
 */
package com.brarenia.www.common.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvideOkhttpClientFactory
    implements Factory<OkHttpClient> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideOkhttpClientFactory(
      ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    // The context is requested on each get(), which in the component happens only once because the
    // client is cached above this factory.
    return provideOkhttpClient(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideOkhttpClientFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideOkhttpClientFactory(module, contextProvider);
  }

  /** Calls {@link ApplicationModule#provideOkhttpClient(Context)} and rejects a null result. */
  public static OkHttpClient provideOkhttpClient(ApplicationModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkhttpClient(context));
  }
}
