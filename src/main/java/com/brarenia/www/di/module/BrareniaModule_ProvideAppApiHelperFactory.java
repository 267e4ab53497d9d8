/*
 * Binds AppApi for Dagger by taking an AppApiHelper from appApiHelperProvider and returning the
 * result of BrareniaModule.provideAppApiHelper for it. No result is kept, so every get() runs the
 * provider and the module again.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.model.app.network.AppApi;
import com.brarenia.www.model.app.network.AppApiHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideAppApiHelperFactory implements Factory<AppApi> {
  private final BrareniaModule module;

  private final Provider<AppApiHelper> appApiHelperProvider;

  public BrareniaModule_ProvideAppApiHelperFactory(
      BrareniaModule module, Provider<AppApiHelper> appApiHelperProvider) {
    this.module = module;
    this.appApiHelperProvider = appApiHelperProvider;
  }

  @Override
  public AppApi get() {
    return provideAppApiHelper(module, appApiHelperProvider.get());
  }

  public static BrareniaModule_ProvideAppApiHelperFactory create(
      BrareniaModule module, Provider<AppApiHelper> appApiHelperProvider) {
    return new BrareniaModule_ProvideAppApiHelperFactory(module, appApiHelperProvider);
  }

  /**
   * Callable without a factory when an AppApiHelper is already built, and a null module result
   * triggers a NullPointerException.
   */
  public static AppApi provideAppApiHelper(BrareniaModule module, AppApiHelper appApiHelper) {
    return Preconditions.checkNotNullFromProvides(module.provideAppApiHelper(appApiHelper));
  }
}
