package com.brarenia.www.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrareniaModule_ProvideSolJsFilePathFactory implements Factory<String> {
  private final BrareniaModule module;

  public BrareniaModule_ProvideSolJsFilePathFactory(BrareniaModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideSolJsFilePath(module);
  }

  public static BrareniaModule_ProvideSolJsFilePathFactory create(BrareniaModule module) {
    return new BrareniaModule_ProvideSolJsFilePathFactory(module);
  }

  public static String provideSolJsFilePath(BrareniaModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSolJsFilePath());
  }
}
