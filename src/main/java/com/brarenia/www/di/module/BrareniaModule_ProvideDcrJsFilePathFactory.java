package com.brarenia.www.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrareniaModule_ProvideDcrJsFilePathFactory implements Factory<String> {
  private final BrareniaModule module;

  public BrareniaModule_ProvideDcrJsFilePathFactory(BrareniaModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideDcrJsFilePath(module);
  }

  public static BrareniaModule_ProvideDcrJsFilePathFactory create(BrareniaModule module) {
    return new BrareniaModule_ProvideDcrJsFilePathFactory(module);
  }

  public static String provideDcrJsFilePath(BrareniaModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDcrJsFilePath());
  }
}
