package com.brarenia.www.di.module;

import com.brarenia.www.model.btc.js.XmrJsWrapper;
import com.brarenia.www.model.btc.js.XmrJsWrapperHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideXmrJsWrapperHelperFactory implements Factory<XmrJsWrapper> {
  private final BrareniaModule module;

  private final Provider<XmrJsWrapperHelper> xmrJsWrapperHelperProvider;

  public BrareniaModule_ProvideXmrJsWrapperHelperFactory(BrareniaModule module,
      Provider<XmrJsWrapperHelper> xmrJsWrapperHelperProvider) {
    this.module = module;
    this.xmrJsWrapperHelperProvider = xmrJsWrapperHelperProvider;
  }

  @Override
  public XmrJsWrapper get() {
    return provideXmrJsWrapperHelper(module, xmrJsWrapperHelperProvider.get());
  }

  public static BrareniaModule_ProvideXmrJsWrapperHelperFactory create(BrareniaModule module,
      Provider<XmrJsWrapperHelper> xmrJsWrapperHelperProvider) {
    return new BrareniaModule_ProvideXmrJsWrapperHelperFactory(module, xmrJsWrapperHelperProvider);
  }

  public static XmrJsWrapper provideXmrJsWrapperHelper(BrareniaModule instance,
      XmrJsWrapperHelper xmrJsWrapperHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideXmrJsWrapperHelper(xmrJsWrapperHelper));
  }
}
