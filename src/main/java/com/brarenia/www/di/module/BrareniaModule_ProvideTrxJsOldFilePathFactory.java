/*
 * Exposes the String returned by the module's provideTrxJsOldFilePath as a Factory, separate from
 * the provideTrxJsFilePath one; it holds only the module.
 */
package com.brarenia.www.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrareniaModule_ProvideTrxJsOldFilePathFactory implements Factory<String> {
  private final BrareniaModule module;

  public BrareniaModule_ProvideTrxJsOldFilePathFactory(BrareniaModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // The module method runs again on each call; nothing is cached.
    return provideTrxJsOldFilePath(module);
  }

  public static BrareniaModule_ProvideTrxJsOldFilePathFactory create(BrareniaModule module) {
    return new BrareniaModule_ProvideTrxJsOldFilePathFactory(module);
  }

  public static String provideTrxJsOldFilePath(BrareniaModule instance) {
    // A null path from the module ends in a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideTrxJsOldFilePath());
  }
}
