package com.brarenia.www.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrareniaModule_ProvideEthExtJsFilePathFactory implements Factory<String> {
  private final BrareniaModule module;

  public BrareniaModule_ProvideEthExtJsFilePathFactory(BrareniaModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideEthExtJsFilePath(module);
  }

  public static BrareniaModule_ProvideEthExtJsFilePathFactory create(BrareniaModule module) {
    return new BrareniaModule_ProvideEthExtJsFilePathFactory(module);
  }

  public static String provideEthExtJsFilePath(BrareniaModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideEthExtJsFilePath());
  }
}
