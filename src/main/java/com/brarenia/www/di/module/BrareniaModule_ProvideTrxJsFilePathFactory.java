/*
 * Exposes the String returned by the module's provideTrxJsFilePath as a Factory; it has no other
 * dependencies, so it holds only the module.
 */
package com.brarenia.www.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrareniaModule_ProvideTrxJsFilePathFactory implements Factory<String> {
  private final BrareniaModule module;

  public BrareniaModule_ProvideTrxJsFilePathFactory(BrareniaModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // The module method runs again on each call; nothing is cached.
    return provideTrxJsFilePath(module);
  }

  public static BrareniaModule_ProvideTrxJsFilePathFactory create(BrareniaModule module) {
    return new BrareniaModule_ProvideTrxJsFilePathFactory(module);
  }

  public static String provideTrxJsFilePath(BrareniaModule instance) {
    // A null path from the module ends in a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideTrxJsFilePath());
  }
}
