/*
 * Supplies a String from BrareniaModule.provideZilJsFilePath whenever get() runs; the module is
 * asked each time, and the value is never stored.
 */
package com.brarenia.www.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrareniaModule_ProvideZilJsFilePathFactory
    implements Factory<String> {
  private final BrareniaModule module;


  public BrareniaModule_ProvideZilJsFilePathFactory(BrareniaModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideZilJsFilePath(module);
  }

  public static BrareniaModule_ProvideZilJsFilePathFactory create(BrareniaModule module) {
    return new BrareniaModule_ProvideZilJsFilePathFactory(module);
  }

  /**
   * Callable without a factory instance; a null return from the module raises NullPointerException
   * rather than reaching the caller.
   */
  public static String provideZilJsFilePath(BrareniaModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideZilJsFilePath());
  }
}
