package com.brarenia.www.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrareniaModule_ProvideOntJsFilePathFactory implements Factory<String> {
  private final BrareniaModule module;

  public BrareniaModule_ProvideOntJsFilePathFactory(BrareniaModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideOntJsFilePath(module);
  }

  public static BrareniaModule_ProvideOntJsFilePathFactory create(BrareniaModule module) {
    return new BrareniaModule_ProvideOntJsFilePathFactory(module);
  }

  public static String provideOntJsFilePath(BrareniaModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOntJsFilePath());
  }
}
