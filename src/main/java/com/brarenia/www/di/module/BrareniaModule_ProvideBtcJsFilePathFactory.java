package com.brarenia.www.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrareniaModule_ProvideBtcJsFilePathFactory implements Factory<String> {
  private final BrareniaModule module;

  public BrareniaModule_ProvideBtcJsFilePathFactory(BrareniaModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideBtcJsFilePath(module);
  }

  public static BrareniaModule_ProvideBtcJsFilePathFactory create(BrareniaModule module) {
    return new BrareniaModule_ProvideBtcJsFilePathFactory(module);
  }

  public static String provideBtcJsFilePath(BrareniaModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBtcJsFilePath());
  }
}
