package com.brarenia.www.common.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The component never wraps this factory, so each getApiInfo() calls the module anew.
 */
public final class ApplicationModule_ProvideApiKeyFactory implements Factory<String> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApiKeyFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideApiKey(module);
  }

  public static ApplicationModule_ProvideApiKeyFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideApiKeyFactory(module);
  }

  /** Calls {@link ApplicationModule#provideApiKey()} and rejects a null result. */
  public static String provideApiKey(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiKey());
  }
}
