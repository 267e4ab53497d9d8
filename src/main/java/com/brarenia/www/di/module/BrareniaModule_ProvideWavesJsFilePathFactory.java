package com.brarenia.www.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrareniaModule_ProvideWavesJsFilePathFactory implements Factory<String> {
  private final BrareniaModule module;

  public BrareniaModule_ProvideWavesJsFilePathFactory(BrareniaModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideWavesJsFilePath(module);
  }

  public static BrareniaModule_ProvideWavesJsFilePathFactory create(BrareniaModule module) {
    return new BrareniaModule_ProvideWavesJsFilePathFactory(module);
  }

  public static String provideWavesJsFilePath(BrareniaModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideWavesJsFilePath());
  }
}
