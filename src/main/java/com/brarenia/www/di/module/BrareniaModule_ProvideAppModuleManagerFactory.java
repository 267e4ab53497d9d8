/*
 * Supplies the AppModel binding from an AppModelManager. get() asks appModelManagerProvider for
 * the manager and returns what BrareniaModule.provideAppModuleManager gives back. The factory
 * keeps the module and provider in final fields and caches nothing between calls.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.app.AppModelManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideAppModuleManagerFactory implements Factory<AppModel> {
  private final BrareniaModule module;

  private final Provider<AppModelManager> appModelManagerProvider;

  public BrareniaModule_ProvideAppModuleManagerFactory(
      BrareniaModule module, Provider<AppModelManager> appModelManagerProvider) {
    this.module = module;
    this.appModelManagerProvider = appModelManagerProvider;
  }

  @Override
  public AppModel get() {
    return provideAppModuleManager(module, appModelManagerProvider.get());
  }

  /**
   * Mirrors the constructor without checking its arguments, so a null only fails inside get().
   */
  public static BrareniaModule_ProvideAppModuleManagerFactory create(
      BrareniaModule module, Provider<AppModelManager> appModelManagerProvider) {
    return new BrareniaModule_ProvideAppModuleManagerFactory(module, appModelManagerProvider);
  }

  public static AppModel provideAppModuleManager(
      BrareniaModule module, AppModelManager appModelManager) {
    // A null from the module method is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideAppModuleManager(appModelManager));
  }
}
