/*
 * Provides a String taken directly from BrareniaModule.provideAppPreferenceName, which has no
 * inputs, so the factory depends only on the module.
 */
package com.brarenia.www.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrareniaModule_ProvideAppPreferenceNameFactory implements Factory<String> {
  private final BrareniaModule module;

  public BrareniaModule_ProvideAppPreferenceNameFactory(BrareniaModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideAppPreferenceName(module);
  }

  public static BrareniaModule_ProvideAppPreferenceNameFactory create(BrareniaModule module) {
    return new BrareniaModule_ProvideAppPreferenceNameFactory(module);
  }

  public static String provideAppPreferenceName(BrareniaModule module) {
    // The value is checked for null, so a null name from the module fails with a
    // NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(module.provideAppPreferenceName());
  }
}
