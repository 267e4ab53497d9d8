package com.brarenia.www.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrareniaModule_ProvideXmrJsFilePathFactory implements Factory<String> {
  private final BrareniaModule module;

  public BrareniaModule_ProvideXmrJsFilePathFactory(BrareniaModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideXmrJsFilePath(module);
  }

  public static BrareniaModule_ProvideXmrJsFilePathFactory create(BrareniaModule module) {
    return new BrareniaModule_ProvideXmrJsFilePathFactory(module);
  }

  public static String provideXmrJsFilePath(BrareniaModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideXmrJsFilePath());
  }
}
