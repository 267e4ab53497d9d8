/*
 * Exposes the String returned by the module's provideTonJsFilePath as a Factory; it has no other
 * dependencies, so it holds only the module.
 */
package com.brarenia.www.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrareniaModule_ProvideTonJsFilePathFactory implements Factory<String> {
  private final BrareniaModule module;

  public BrareniaModule_ProvideTonJsFilePathFactory(BrareniaModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // The module method runs again on each call; nothing is cached.
    return provideTonJsFilePath(module);
  }

  public static BrareniaModule_ProvideTonJsFilePathFactory create(BrareniaModule module) {
    return new BrareniaModule_ProvideTonJsFilePathFactory(module);
  }

  public static String provideTonJsFilePath(BrareniaModule instance) {
    // A null path from the module ends in a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideTonJsFilePath());
  }
}
