/*
 * Exposes the String returned by the module's provideStxJsFilePath as a Factory; it has no other
 * dependencies, so it holds only the module.
 */
package com.brarenia.www.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrareniaModule_ProvideStxJsFilePathFactory implements Factory<String> {
  private final BrareniaModule module;

  public BrareniaModule_ProvideStxJsFilePathFactory(BrareniaModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // The module method runs again on each call; nothing is cached.
    return provideStxJsFilePath(module);
  }

  public static BrareniaModule_ProvideStxJsFilePathFactory create(BrareniaModule module) {
    return new BrareniaModule_ProvideStxJsFilePathFactory(module);
  }

  public static String provideStxJsFilePath(BrareniaModule instance) {
    // A null path from the module ends in a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideStxJsFilePath());
  }
}
