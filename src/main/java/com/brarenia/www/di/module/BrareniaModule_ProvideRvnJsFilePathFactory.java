package com.brarenia.www.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrareniaModule_ProvideRvnJsFilePathFactory implements Factory<String> {
  private final BrareniaModule module;

  public BrareniaModule_ProvideRvnJsFilePathFactory(BrareniaModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideRvnJsFilePath(module);
  }

  public static BrareniaModule_ProvideRvnJsFilePathFactory create(BrareniaModule module) {
    return new BrareniaModule_ProvideRvnJsFilePathFactory(module);
  }

  public static String provideRvnJsFilePath(BrareniaModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRvnJsFilePath());
  }
}
