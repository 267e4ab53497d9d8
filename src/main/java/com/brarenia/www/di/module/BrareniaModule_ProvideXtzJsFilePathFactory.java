package com.brarenia.www.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrareniaModule_ProvideXtzJsFilePathFactory implements Factory<String> {
  private final BrareniaModule module;

  public BrareniaModule_ProvideXtzJsFilePathFactory(BrareniaModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideXtzJsFilePath(module);
  }

  public static BrareniaModule_ProvideXtzJsFilePathFactory create(BrareniaModule module) {
    return new BrareniaModule_ProvideXtzJsFilePathFactory(module);
  }

  public static String provideXtzJsFilePath(BrareniaModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideXtzJsFilePath());
  }
}
