package com.brarenia.www.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrareniaModule_ProvideXrpJsFilePathFactory implements Factory<String> {
  private final BrareniaModule module;

  public BrareniaModule_ProvideXrpJsFilePathFactory(BrareniaModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideXrpJsFilePath(module);
  }

  public static BrareniaModule_ProvideXrpJsFilePathFactory create(BrareniaModule module) {
    return new BrareniaModule_ProvideXrpJsFilePathFactory(module);
  }

  public static String provideXrpJsFilePath(BrareniaModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideXrpJsFilePath());
  }
}
