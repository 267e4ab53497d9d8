package com.brarenia.www.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrareniaModule_ProvideLunaJsFilePathFactory implements Factory<String> {
  private final BrareniaModule module;

  public BrareniaModule_ProvideLunaJsFilePathFactory(BrareniaModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideLunaJsFilePath(module);
  }

  public static BrareniaModule_ProvideLunaJsFilePathFactory create(BrareniaModule module) {
    return new BrareniaModule_ProvideLunaJsFilePathFactory(module);
  }

  public static String provideLunaJsFilePath(BrareniaModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLunaJsFilePath());
  }
}
