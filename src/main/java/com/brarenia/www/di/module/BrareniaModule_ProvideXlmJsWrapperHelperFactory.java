package com.brarenia.www.di.module;

import com.brarenia.www.model.xrp.js.XlmJsWrapper;
import com.brarenia.www.model.xrp.js.XlmJsWrapperHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideXlmJsWrapperHelperFactory implements Factory<XlmJsWrapper> {
  private final BrareniaModule module;

  private final Provider<XlmJsWrapperHelper> xlmJsWrapperHelperProvider;

  public BrareniaModule_ProvideXlmJsWrapperHelperFactory(BrareniaModule module,
      Provider<XlmJsWrapperHelper> xlmJsWrapperHelperProvider) {
    this.module = module;
    this.xlmJsWrapperHelperProvider = xlmJsWrapperHelperProvider;
  }

  @Override
  public XlmJsWrapper get() {
    return provideXlmJsWrapperHelper(module, xlmJsWrapperHelperProvider.get());
  }

  public static BrareniaModule_ProvideXlmJsWrapperHelperFactory create(BrareniaModule module,
      Provider<XlmJsWrapperHelper> xlmJsWrapperHelperProvider) {
    return new BrareniaModule_ProvideXlmJsWrapperHelperFactory(module, xlmJsWrapperHelperProvider);
  }

  public static XlmJsWrapper provideXlmJsWrapperHelper(BrareniaModule instance,
      XlmJsWrapperHelper xlmJsWrapperHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideXlmJsWrapperHelper(xlmJsWrapperHelper));
  }
}
