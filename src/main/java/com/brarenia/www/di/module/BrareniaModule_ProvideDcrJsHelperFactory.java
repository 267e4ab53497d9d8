package com.brarenia.www.di.module;

import com.brarenia.www.model.btc.js.DcrJsWrapper;
import com.brarenia.www.model.btc.js.DcrJsWrapperHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideDcrJsHelperFactory implements Factory<DcrJsWrapper> {
  private final BrareniaModule module;

  private final Provider<DcrJsWrapperHelper> dcrJsWrapperHelperProvider;

  public BrareniaModule_ProvideDcrJsHelperFactory(BrareniaModule module,
      Provider<DcrJsWrapperHelper> dcrJsWrapperHelperProvider) {
    this.module = module;
    this.dcrJsWrapperHelperProvider = dcrJsWrapperHelperProvider;
  }

  @Override
  public DcrJsWrapper get() {
    return provideDcrJsHelper(module, dcrJsWrapperHelperProvider.get());
  }

  public static BrareniaModule_ProvideDcrJsHelperFactory create(BrareniaModule module,
      Provider<DcrJsWrapperHelper> dcrJsWrapperHelperProvider) {
    return new BrareniaModule_ProvideDcrJsHelperFactory(module, dcrJsWrapperHelperProvider);
  }

  public static DcrJsWrapper provideDcrJsHelper(BrareniaModule instance,
      DcrJsWrapperHelper dcrJsWrapperHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideDcrJsHelper(dcrJsWrapperHelper));
  }
}
