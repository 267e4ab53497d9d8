package com.brarenia.www.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrareniaModule_ProvideNeoJsFilePathFactory implements Factory<String> {
  private final BrareniaModule module;

  public BrareniaModule_ProvideNeoJsFilePathFactory(BrareniaModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideNeoJsFilePath(module);
  }

  public static BrareniaModule_ProvideNeoJsFilePathFactory create(BrareniaModule module) {
    return new BrareniaModule_ProvideNeoJsFilePathFactory(module);
  }

  public static String provideNeoJsFilePath(BrareniaModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNeoJsFilePath());
  }
}
