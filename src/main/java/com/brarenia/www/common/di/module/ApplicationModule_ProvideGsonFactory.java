package com.brarenia.www.common.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Unscoped on its own; the component wraps it in DoubleCheck, so one Gson is built per
 * component.
 */
public final class ApplicationModule_ProvideGsonFactory implements Factory<Gson> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideGsonFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static ApplicationModule_ProvideGsonFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideGsonFactory(module);
  }

  /** Calls {@link ApplicationModule#provideGson()} and rejects a null result. */
  public static Gson provideGson(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGson());
  }
}
