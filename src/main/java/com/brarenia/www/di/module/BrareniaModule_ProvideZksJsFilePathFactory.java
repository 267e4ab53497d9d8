/*
 * Supplies a String from BrareniaModule.provideZksJsFilePath; get() reaches the module through the
 * static method on each call, so the factory stores nothing.
 */
package com.brarenia.www.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrareniaModule_ProvideZksJsFilePathFactory
    implements Factory<String> {
  private final BrareniaModule module;


  public BrareniaModule_ProvideZksJsFilePathFactory(BrareniaModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideZksJsFilePath(module);
  }

  public static BrareniaModule_ProvideZksJsFilePathFactory create(BrareniaModule module) {
    return new BrareniaModule_ProvideZksJsFilePathFactory(module);
  }

  public static String provideZksJsFilePath(BrareniaModule instance) {
    // A null path from the module becomes a NullPointerException instead of an injected null.
    return Preconditions.checkNotNullFromProvides(instance.provideZksJsFilePath());
  }
}
