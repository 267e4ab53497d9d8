package com.brarenia.www.di.module;

import com.brarenia.www.model.bnb.js.BnbJsWrapper;
import com.brarenia.www.model.bnb.js.BnbJsWrapperHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideBnbJsWrapperHelperFactory implements Factory<BnbJsWrapper> {
  private final BrareniaModule module;

  private final Provider<BnbJsWrapperHelper> bnbJsWrapperHelperProvider;

  public BrareniaModule_ProvideBnbJsWrapperHelperFactory(BrareniaModule module,
      Provider<BnbJsWrapperHelper> bnbJsWrapperHelperProvider) {
    this.module = module;
    this.bnbJsWrapperHelperProvider = bnbJsWrapperHelperProvider;
  }

  @Override
  public BnbJsWrapper get() {
    return provideBnbJsWrapperHelper(module, bnbJsWrapperHelperProvider.get());
  }

  public static BrareniaModule_ProvideBnbJsWrapperHelperFactory create(BrareniaModule module,
      Provider<BnbJsWrapperHelper> bnbJsWrapperHelperProvider) {
    return new BrareniaModule_ProvideBnbJsWrapperHelperFactory(module, bnbJsWrapperHelperProvider);
  }

  public static BnbJsWrapper provideBnbJsWrapperHelper(BrareniaModule instance,
      BnbJsWrapperHelper bnbJsWrapperHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideBnbJsWrapperHelper(bnbJsWrapperHelper));
  }
}
