package com.brarenia.www.di.module;

import com.brarenia.www.model.btc.js.DogeJsWrapper;
import com.brarenia.www.model.btc.js.DogeJsWrapperHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideDogeJsWrapperHelperFactory implements Factory<DogeJsWrapper> {
  private final BrareniaModule module;

  private final Provider<DogeJsWrapperHelper> dogeJsWrapperHelperProvider;

  public BrareniaModule_ProvideDogeJsWrapperHelperFactory(BrareniaModule module,
      Provider<DogeJsWrapperHelper> dogeJsWrapperHelperProvider) {
    this.module = module;
    this.dogeJsWrapperHelperProvider = dogeJsWrapperHelperProvider;
  }

  @Override
  public DogeJsWrapper get() {
    return provideDogeJsWrapperHelper(module, dogeJsWrapperHelperProvider.get());
  }

  public static BrareniaModule_ProvideDogeJsWrapperHelperFactory create(BrareniaModule module,
      Provider<DogeJsWrapperHelper> dogeJsWrapperHelperProvider) {
    return new BrareniaModule_ProvideDogeJsWrapperHelperFactory(module, dogeJsWrapperHelperProvider);
  }

  public static DogeJsWrapper provideDogeJsWrapperHelper(BrareniaModule instance,
      DogeJsWrapperHelper dogeJsWrapperHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideDogeJsWrapperHelper(dogeJsWrapperHelper));
  }
}
