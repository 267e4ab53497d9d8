package com.brarenia.www.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrareniaModule_ProvideLtcJsFilePathFactory implements Factory<String> {
  private final BrareniaModule module;

  public BrareniaModule_ProvideLtcJsFilePathFactory(BrareniaModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideLtcJsFilePath(module);
  }

  public static BrareniaModule_ProvideLtcJsFilePathFactory create(BrareniaModule module) {
    return new BrareniaModule_ProvideLtcJsFilePathFactory(module);
  }

  public static String provideLtcJsFilePath(BrareniaModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLtcJsFilePath());
  }
}
