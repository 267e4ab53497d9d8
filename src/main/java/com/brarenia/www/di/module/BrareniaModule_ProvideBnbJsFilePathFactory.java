package com.brarenia.www.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrareniaModule_ProvideBnbJsFilePathFactory implements Factory<String> {
  private final BrareniaModule module;

  public BrareniaModule_ProvideBnbJsFilePathFactory(BrareniaModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideBnbJsFilePath(module);
  }

  public static BrareniaModule_ProvideBnbJsFilePathFactory create(BrareniaModule module) {
    return new BrareniaModule_ProvideBnbJsFilePathFactory(module);
  }

  public static String provideBnbJsFilePath(BrareniaModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBnbJsFilePath());
  }
}
