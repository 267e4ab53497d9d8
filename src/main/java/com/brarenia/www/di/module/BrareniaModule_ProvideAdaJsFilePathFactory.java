/*
 * Supplies a String to Dagger straight from BrareniaModule.provideAdaJsFilePath, which takes no
 * dependencies, so this factory needs nothing but the module.
 */
package com.brarenia.www.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrareniaModule_ProvideAdaJsFilePathFactory implements Factory<String> {
  private final BrareniaModule module;

  public BrareniaModule_ProvideAdaJsFilePathFactory(BrareniaModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideAdaJsFilePath(module);
  }

  public static BrareniaModule_ProvideAdaJsFilePathFactory create(BrareniaModule module) {
    return new BrareniaModule_ProvideAdaJsFilePathFactory(module);
  }

  public static String provideAdaJsFilePath(BrareniaModule module) {
    // A null path from the module raises a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(module.provideAdaJsFilePath());
  }
}
