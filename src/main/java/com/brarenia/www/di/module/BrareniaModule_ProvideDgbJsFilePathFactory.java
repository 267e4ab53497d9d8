package com.brarenia.www.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrareniaModule_ProvideDgbJsFilePathFactory implements Factory<String> {
  private final BrareniaModule module;

  public BrareniaModule_ProvideDgbJsFilePathFactory(BrareniaModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideDgbJsFilePath(module);
  }

  public static BrareniaModule_ProvideDgbJsFilePathFactory create(BrareniaModule module) {
    return new BrareniaModule_ProvideDgbJsFilePathFactory(module);
  }

  public static String provideDgbJsFilePath(BrareniaModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDgbJsFilePath());
  }
}
