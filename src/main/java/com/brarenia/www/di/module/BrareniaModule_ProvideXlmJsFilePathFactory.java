package com.brarenia.www.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrareniaModule_ProvideXlmJsFilePathFactory implements Factory<String> {
  private final BrareniaModule module;

  public BrareniaModule_ProvideXlmJsFilePathFactory(BrareniaModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideXlmJsFilePath(module);
  }

  public static BrareniaModule_ProvideXlmJsFilePathFactory create(BrareniaModule module) {
    return new BrareniaModule_ProvideXlmJsFilePathFactory(module);
  }

  public static String provideXlmJsFilePath(BrareniaModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideXlmJsFilePath());
  }
}
