package com.brarenia.www.di.module;

import com.brarenia.www.model.xrp.js.XrpJsWrapper;
import com.brarenia.www.model.xrp.js.XrpJsWrapperHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideXrpJsWrapperHelperFactory implements Factory<XrpJsWrapper> {
  private final BrareniaModule module;

  private final Provider<XrpJsWrapperHelper> xrpJsWrapperHelperProvider;

  public BrareniaModule_ProvideXrpJsWrapperHelperFactory(BrareniaModule module,
      Provider<XrpJsWrapperHelper> xrpJsWrapperHelperProvider) {
    this.module = module;
    this.xrpJsWrapperHelperProvider = xrpJsWrapperHelperProvider;
  }

  @Override
  public XrpJsWrapper get() {
    return provideXrpJsWrapperHelper(module, xrpJsWrapperHelperProvider.get());
  }

  public static BrareniaModule_ProvideXrpJsWrapperHelperFactory create(BrareniaModule module,
      Provider<XrpJsWrapperHelper> xrpJsWrapperHelperProvider) {
    return new BrareniaModule_ProvideXrpJsWrapperHelperFactory(module, xrpJsWrapperHelperProvider);
  }

  public static XrpJsWrapper provideXrpJsWrapperHelper(BrareniaModule instance,
      XrpJsWrapperHelper xrpJsWrapperHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideXrpJsWrapperHelper(xrpJsWrapperHelper));
  }
}
