package com.brarenia.www.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrareniaModule_ProvideDogeJsFilePathFactory implements Factory<String> {
  private final BrareniaModule module;

  public BrareniaModule_ProvideDogeJsFilePathFactory(BrareniaModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideDogeJsFilePath(module);
  }

  public static BrareniaModule_ProvideDogeJsFilePathFactory create(BrareniaModule module) {
    return new BrareniaModule_ProvideDogeJsFilePathFactory(module);
  }

  public static String provideDogeJsFilePath(BrareniaModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDogeJsFilePath());
  }
}
