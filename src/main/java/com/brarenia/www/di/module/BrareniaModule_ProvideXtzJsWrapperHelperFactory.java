package com.brarenia.www.di.module;

import com.brarenia.www.model.xrp.js.XtzJsWrapper;
import com.brarenia.www.model.xrp.js.XtzJsWrapperHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideXtzJsWrapperHelperFactory implements Factory<XtzJsWrapper> {
  private final BrareniaModule module;

  private final Provider<XtzJsWrapperHelper> xtzJsWrapperHelperProvider;

  public BrareniaModule_ProvideXtzJsWrapperHelperFactory(BrareniaModule module,
      Provider<XtzJsWrapperHelper> xtzJsWrapperHelperProvider) {
    this.module = module;
    this.xtzJsWrapperHelperProvider = xtzJsWrapperHelperProvider;
  }

  @Override
  public XtzJsWrapper get() {
    return provideXtzJsWrapperHelper(module, xtzJsWrapperHelperProvider.get());
  }

  public static BrareniaModule_ProvideXtzJsWrapperHelperFactory create(BrareniaModule module,
      Provider<XtzJsWrapperHelper> xtzJsWrapperHelperProvider) {
    return new BrareniaModule_ProvideXtzJsWrapperHelperFactory(module, xtzJsWrapperHelperProvider);
  }

  public static XtzJsWrapper provideXtzJsWrapperHelper(BrareniaModule instance,
      XtzJsWrapperHelper xtzJsWrapperHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideXtzJsWrapperHelper(xtzJsWrapperHelper));
  }
}
