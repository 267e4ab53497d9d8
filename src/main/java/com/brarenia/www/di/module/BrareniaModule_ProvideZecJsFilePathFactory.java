package com.brarenia.www.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrareniaModule_ProvideZecJsFilePathFactory implements Factory<String> {
  private final BrareniaModule module;

  public BrareniaModule_ProvideZecJsFilePathFactory(BrareniaModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideZecJsFilePath(module);
  }

  public static BrareniaModule_ProvideZecJsFilePathFactory create(BrareniaModule module) {
    return new BrareniaModule_ProvideZecJsFilePathFactory(module);
  }

  public static String provideZecJsFilePath(BrareniaModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideZecJsFilePath());
  }
}
