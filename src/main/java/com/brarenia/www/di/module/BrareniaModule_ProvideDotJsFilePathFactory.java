package com.brarenia.www.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrareniaModule_ProvideDotJsFilePathFactory implements Factory<String> {
  private final BrareniaModule module;

  public BrareniaModule_ProvideDotJsFilePathFactory(BrareniaModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideDotJsFilePath(module);
  }

  public static BrareniaModule_ProvideDotJsFilePathFactory create(BrareniaModule module) {
    return new BrareniaModule_ProvideDotJsFilePathFactory(module);
  }

  public static String provideDotJsFilePath(BrareniaModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDotJsFilePath());
  }
}
