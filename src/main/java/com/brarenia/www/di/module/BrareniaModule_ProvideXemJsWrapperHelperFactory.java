package com.brarenia.www.di.module;

import com.brarenia.www.model.xrp.js.XemJsWrapper;
import com.brarenia.www.model.xrp.js.XemJsWrapperHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideXemJsWrapperHelperFactory implements Factory<XemJsWrapper> {
  private final BrareniaModule module;

  private final Provider<XemJsWrapperHelper> xemJsWrapperHelperProvider;

  public BrareniaModule_ProvideXemJsWrapperHelperFactory(BrareniaModule module,
      Provider<XemJsWrapperHelper> xemJsWrapperHelperProvider) {
    this.module = module;
    this.xemJsWrapperHelperProvider = xemJsWrapperHelperProvider;
  }

  @Override
  public XemJsWrapper get() {
    return provideXemJsWrapperHelper(module, xemJsWrapperHelperProvider.get());
  }

  public static BrareniaModule_ProvideXemJsWrapperHelperFactory create(BrareniaModule module,
      Provider<XemJsWrapperHelper> xemJsWrapperHelperProvider) {
    return new BrareniaModule_ProvideXemJsWrapperHelperFactory(module, xemJsWrapperHelperProvider);
  }

  public static XemJsWrapper provideXemJsWrapperHelper(BrareniaModule instance,
      XemJsWrapperHelper xemJsWrapperHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideXemJsWrapperHelper(xemJsWrapperHelper));
  }
}
