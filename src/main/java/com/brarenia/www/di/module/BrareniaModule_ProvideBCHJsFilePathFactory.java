package com.brarenia.www.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrareniaModule_ProvideBCHJsFilePathFactory implements Factory<String> {
  private final BrareniaModule module;

  public BrareniaModule_ProvideBCHJsFilePathFactory(BrareniaModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideBCHJsFilePath(module);
  }

  public static BrareniaModule_ProvideBCHJsFilePathFactory create(BrareniaModule module) {
    return new BrareniaModule_ProvideBCHJsFilePathFactory(module);
  }

  public static String provideBCHJsFilePath(BrareniaModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBCHJsFilePath());
  }
}
