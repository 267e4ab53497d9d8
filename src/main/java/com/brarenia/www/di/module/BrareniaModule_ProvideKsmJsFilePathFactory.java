package com.brarenia.www.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrareniaModule_ProvideKsmJsFilePathFactory implements Factory<String> {
  private final BrareniaModule module;

  public BrareniaModule_ProvideKsmJsFilePathFactory(BrareniaModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideKsmJsFilePath(module);
  }

  public static BrareniaModule_ProvideKsmJsFilePathFactory create(BrareniaModule module) {
    return new BrareniaModule_ProvideKsmJsFilePathFactory(module);
  }

  public static String provideKsmJsFilePath(BrareniaModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideKsmJsFilePath());
  }
}
