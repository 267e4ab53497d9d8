package com.brarenia.www.di.module;

import com.brarenia.www.model.xrp.js.DotJsWrapper;
import com.brarenia.www.model.xrp.js.DotJsWrapperHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideDotJsWrapperHelperFactory implements Factory<DotJsWrapper> {
  private final BrareniaModule module;

  private final Provider<DotJsWrapperHelper> dotJsWrapperHelperProvider;

  public BrareniaModule_ProvideDotJsWrapperHelperFactory(BrareniaModule module,
      Provider<DotJsWrapperHelper> dotJsWrapperHelperProvider) {
    this.module = module;
    this.dotJsWrapperHelperProvider = dotJsWrapperHelperProvider;
  }

  @Override
  public DotJsWrapper get() {
    return provideDotJsWrapperHelper(module, dotJsWrapperHelperProvider.get());
  }

  public static BrareniaModule_ProvideDotJsWrapperHelperFactory create(BrareniaModule module,
      Provider<DotJsWrapperHelper> dotJsWrapperHelperProvider) {
    return new BrareniaModule_ProvideDotJsWrapperHelperFactory(module, dotJsWrapperHelperProvider);
  }

  public static DotJsWrapper provideDotJsWrapperHelper(BrareniaModule instance,
      DotJsWrapperHelper dotJsWrapperHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideDotJsWrapperHelper(dotJsWrapperHelper));
  }
}
