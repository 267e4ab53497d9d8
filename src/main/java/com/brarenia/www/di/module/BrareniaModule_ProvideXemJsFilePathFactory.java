package com.brarenia.www.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrareniaModule_ProvideXemJsFilePathFactory implements Factory<String> {
  private final BrareniaModule module;

  public BrareniaModule_ProvideXemJsFilePathFactory(BrareniaModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideXemJsFilePath(module);
  }

  public static BrareniaModule_ProvideXemJsFilePathFactory create(BrareniaModule module) {
    return new BrareniaModule_ProvideXemJsFilePathFactory(module);
  }

  public static String provideXemJsFilePath(BrareniaModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideXemJsFilePath());
  }
}
