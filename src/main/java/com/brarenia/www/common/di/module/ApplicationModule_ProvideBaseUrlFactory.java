package com.brarenia.www.common.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The component never wraps this factory, so each getBaseUrl() calls the module anew.
 */
public final class ApplicationModule_ProvideBaseUrlFactory implements Factory<String> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideBaseUrlFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideBaseUrl(module);
  }

  public static ApplicationModule_ProvideBaseUrlFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideBaseUrlFactory(module);
  }

  /** Calls {@link ApplicationModule#provideBaseUrl()} and rejects a null result. */
  public static String provideBaseUrl(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBaseUrl());
  }
}
