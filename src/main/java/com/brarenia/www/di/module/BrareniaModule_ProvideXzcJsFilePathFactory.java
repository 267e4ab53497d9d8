package com.brarenia.www.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrareniaModule_ProvideXzcJsFilePathFactory implements Factory<String> {
  private final BrareniaModule module;

  public BrareniaModule_ProvideXzcJsFilePathFactory(BrareniaModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideXzcJsFilePath(module);
  }

  public static BrareniaModule_ProvideXzcJsFilePathFactory create(BrareniaModule module) {
    return new BrareniaModule_ProvideXzcJsFilePathFactory(module);
  }

  public static String provideXzcJsFilePath(BrareniaModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideXzcJsFilePath());
  }
}
