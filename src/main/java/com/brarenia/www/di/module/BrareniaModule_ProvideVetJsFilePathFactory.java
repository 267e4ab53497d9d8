package com.brarenia.www.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrareniaModule_ProvideVetJsFilePathFactory implements Factory<String> {
  private final BrareniaModule module;

  public BrareniaModule_ProvideVetJsFilePathFactory(BrareniaModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideVetJsFilePath(module);
  }

  public static BrareniaModule_ProvideVetJsFilePathFactory create(BrareniaModule module) {
    return new BrareniaModule_ProvideVetJsFilePathFactory(module);
  }

  public static String provideVetJsFilePath(BrareniaModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideVetJsFilePath());
  }
}
