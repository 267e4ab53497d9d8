package com.brarenia.www.di.module;

import com.brarenia.www.model.btc.js.DashJsWrapper;
import com.brarenia.www.model.btc.js.DashJsWrapperHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideDashJsWrapperHelperFactory implements Factory<DashJsWrapper> {
  private final BrareniaModule module;

  private final Provider<DashJsWrapperHelper> dashJsWrapperHelperProvider;

  public BrareniaModule_ProvideDashJsWrapperHelperFactory(BrareniaModule module,
      Provider<DashJsWrapperHelper> dashJsWrapperHelperProvider) {
    this.module = module;
    this.dashJsWrapperHelperProvider = dashJsWrapperHelperProvider;
  }

  @Override
  public DashJsWrapper get() {
    return provideDashJsWrapperHelper(module, dashJsWrapperHelperProvider.get());
  }

  public static BrareniaModule_ProvideDashJsWrapperHelperFactory create(BrareniaModule module,
      Provider<DashJsWrapperHelper> dashJsWrapperHelperProvider) {
    return new BrareniaModule_ProvideDashJsWrapperHelperFactory(module, dashJsWrapperHelperProvider);
  }

  public static DashJsWrapper provideDashJsWrapperHelper(BrareniaModule instance,
      DashJsWrapperHelper dashJsWrapperHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideDashJsWrapperHelper(dashJsWrapperHelper));
  }
}
