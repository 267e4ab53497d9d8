package com.brarenia.www.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrareniaModule_ProvideDashJsFilePathFactory implements Factory<String> {
  private final BrareniaModule module;

  public BrareniaModule_ProvideDashJsFilePathFactory(BrareniaModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideDashJsFilePath(module);
  }

  public static BrareniaModule_ProvideDashJsFilePathFactory create(BrareniaModule module) {
    return new BrareniaModule_ProvideDashJsFilePathFactory(module);
  }

  public static String provideDashJsFilePath(BrareniaModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDashJsFilePath());
  }
}
