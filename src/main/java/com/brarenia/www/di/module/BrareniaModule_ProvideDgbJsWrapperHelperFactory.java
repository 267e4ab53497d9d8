package com.brarenia.www.di.module;

import com.brarenia.www.model.btc.js.DgbJsWrapper;
import com.brarenia.www.model.btc.js.DgbJsWrapperHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideDgbJsWrapperHelperFactory implements Factory<DgbJsWrapper> {
  private final BrareniaModule module;

  private final Provider<DgbJsWrapperHelper> dgbJsWrapperHelperProvider;

  public BrareniaModule_ProvideDgbJsWrapperHelperFactory(BrareniaModule module,
      Provider<DgbJsWrapperHelper> dgbJsWrapperHelperProvider) {
    this.module = module;
    this.dgbJsWrapperHelperProvider = dgbJsWrapperHelperProvider;
  }

  @Override
  public DgbJsWrapper get() {
    return provideDgbJsWrapperHelper(module, dgbJsWrapperHelperProvider.get());
  }

  public static BrareniaModule_ProvideDgbJsWrapperHelperFactory create(BrareniaModule module,
      Provider<DgbJsWrapperHelper> dgbJsWrapperHelperProvider) {
    return new BrareniaModule_ProvideDgbJsWrapperHelperFactory(module, dgbJsWrapperHelperProvider);
  }

  public static DgbJsWrapper provideDgbJsWrapperHelper(BrareniaModule instance,
      DgbJsWrapperHelper dgbJsWrapperHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideDgbJsWrapperHelper(dgbJsWrapperHelper));
  }
}
