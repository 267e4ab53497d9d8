package com.brarenia.www.di.module;

import com.brarenia.www.model.btc.js.XzcJsWrapper;
import com.brarenia.www.model.btc.js.XzcJsWrapperHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideXzcJsWrapperHelperFactory implements Factory<XzcJsWrapper> {
  private final BrareniaModule module;

  private final Provider<XzcJsWrapperHelper> xzcJsWrapperHelperProvider;

  public BrareniaModule_ProvideXzcJsWrapperHelperFactory(BrareniaModule module,
      Provider<XzcJsWrapperHelper> xzcJsWrapperHelperProvider) {
    this.module = module;
    this.xzcJsWrapperHelperProvider = xzcJsWrapperHelperProvider;
  }

  @Override
  public XzcJsWrapper get() {
    return provideXzcJsWrapperHelper(module, xzcJsWrapperHelperProvider.get());
  }

  public static BrareniaModule_ProvideXzcJsWrapperHelperFactory create(BrareniaModule module,
      Provider<XzcJsWrapperHelper> xzcJsWrapperHelperProvider) {
    return new BrareniaModule_ProvideXzcJsWrapperHelperFactory(module, xzcJsWrapperHelperProvider);
  }

  public static XzcJsWrapper provideXzcJsWrapperHelper(BrareniaModule instance,
      XzcJsWrapperHelper xzcJsWrapperHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideXzcJsWrapperHelper(xzcJsWrapperHelper));
  }
}
