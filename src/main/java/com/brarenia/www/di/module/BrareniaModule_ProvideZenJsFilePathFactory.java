/*
 * Supplies a String by calling BrareniaModule.provideZenJsFilePath on every get(), with no
 * caching.
 */
package com.brarenia.www.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrareniaModule_ProvideZenJsFilePathFactory
    implements Factory<String> {
  private final BrareniaModule module;


  public BrareniaModule_ProvideZenJsFilePathFactory(BrareniaModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideZenJsFilePath(module);
  }

  public static BrareniaModule_ProvideZenJsFilePathFactory create(BrareniaModule module) {
    return new BrareniaModule_ProvideZenJsFilePathFactory(module);
  }

  public static String provideZenJsFilePath(BrareniaModule instance) {
    // checkNotNullFromProvides turns a null return from the module into a NullPointerException
    // instead of passing null on.
    return Preconditions.checkNotNullFromProvides(instance.provideZenJsFilePath());
  }
}
