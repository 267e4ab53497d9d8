package com.brarenia.www.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrareniaModule_ProvideAtomJsFilePathFactory implements Factory<String> {
  private final BrareniaModule module;

  public BrareniaModule_ProvideAtomJsFilePathFactory(BrareniaModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideAtomJsFilePath(module);
  }

  public static BrareniaModule_ProvideAtomJsFilePathFactory create(BrareniaModule module) {
    return new BrareniaModule_ProvideAtomJsFilePathFactory(module);
  }

  public static String provideAtomJsFilePath(BrareniaModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAtomJsFilePath());
  }
}
