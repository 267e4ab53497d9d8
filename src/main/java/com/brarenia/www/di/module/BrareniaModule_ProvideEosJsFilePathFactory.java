package com.brarenia.www.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrareniaModule_ProvideEosJsFilePathFactory implements Factory<String> {
  private final BrareniaModule module;

  public BrareniaModule_ProvideEosJsFilePathFactory(BrareniaModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideEosJsFilePath(module);
  }

  public static BrareniaModule_ProvideEosJsFilePathFactory create(BrareniaModule module) {
    return new BrareniaModule_ProvideEosJsFilePathFactory(module);
  }

  public static String provideEosJsFilePath(BrareniaModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideEosJsFilePath());
  }
}
