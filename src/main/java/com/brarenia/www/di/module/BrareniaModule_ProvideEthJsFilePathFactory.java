package com.brarenia.www.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrareniaModule_ProvideEthJsFilePathFactory implements Factory<String> {
  private final BrareniaModule module;

  public BrareniaModule_ProvideEthJsFilePathFactory(BrareniaModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideEthJsFilePath(module);
  }

  public static BrareniaModule_ProvideEthJsFilePathFactory create(BrareniaModule module) {
    return new BrareniaModule_ProvideEthJsFilePathFactory(module);
  }

  public static String provideEthJsFilePath(BrareniaModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideEthJsFilePath());
  }
}
