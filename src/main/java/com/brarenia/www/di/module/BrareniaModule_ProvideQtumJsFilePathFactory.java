package com.brarenia.www.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrareniaModule_ProvideQtumJsFilePathFactory implements Factory<String> {
  private final BrareniaModule module;

  public BrareniaModule_ProvideQtumJsFilePathFactory(BrareniaModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideQtumJsFilePath(module);
  }

  public static BrareniaModule_ProvideQtumJsFilePathFactory create(BrareniaModule module) {
    return new BrareniaModule_ProvideQtumJsFilePathFactory(module);
  }

  public static String provideQtumJsFilePath(BrareniaModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideQtumJsFilePath());
  }
}
