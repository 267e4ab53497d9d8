package com.brarenia.www.di.module;

import com.brarenia.www.model.btc.js.BCHJsWrapper;
import com.brarenia.www.model.btc.js.BCHJsWrapperHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideBCHJsHelperFactory implements Factory<BCHJsWrapper> {
  private final BrareniaModule module;

  private final Provider<BCHJsWrapperHelper> bchJsWrapperHelperProvider;

  public BrareniaModule_ProvideBCHJsHelperFactory(BrareniaModule module,
      Provider<BCHJsWrapperHelper> bchJsWrapperHelperProvider) {
    this.module = module;
    this.bchJsWrapperHelperProvider = bchJsWrapperHelperProvider;
  }

  @Override
  public BCHJsWrapper get() {
    return provideBCHJsHelper(module, bchJsWrapperHelperProvider.get());
  }

  public static BrareniaModule_ProvideBCHJsHelperFactory create(BrareniaModule module,
      Provider<BCHJsWrapperHelper> bchJsWrapperHelperProvider) {
    return new BrareniaModule_ProvideBCHJsHelperFactory(module, bchJsWrapperHelperProvider);
  }

  public static BCHJsWrapper provideBCHJsHelper(BrareniaModule instance,
      BCHJsWrapperHelper bchJsWrapperHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideBCHJsHelper(bchJsWrapperHelper));
  }
}
