package com.brarenia.www.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrareniaModule_ProvideFilJsFilePathFactory implements Factory<String> {
  private final BrareniaModule module;

  public BrareniaModule_ProvideFilJsFilePathFactory(BrareniaModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideFilJsFilePath(module);
  }

  public static BrareniaModule_ProvideFilJsFilePathFactory create(BrareniaModule module) {
    return new BrareniaModule_ProvideFilJsFilePathFactory(module);
  }

  public static String provideFilJsFilePath(BrareniaModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFilJsFilePath());
  }
}
