package com.brarenia.www.di.module;

import com.brarenia.www.model.btc.js.RvnJsWrapper;
import com.brarenia.www.model.btc.js.RvnJsWrapperHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideRvnJsWrapperHelperFactory implements Factory<RvnJsWrapper> {
  private final BrareniaModule module;

  private final Provider<RvnJsWrapperHelper> rvnJsWrapperHelperProvider;

  public BrareniaModule_ProvideRvnJsWrapperHelperFactory(BrareniaModule module,
      Provider<RvnJsWrapperHelper> rvnJsWrapperHelperProvider) {
    this.module = module;
    this.rvnJsWrapperHelperProvider = rvnJsWrapperHelperProvider;
  }

  @Override
  public RvnJsWrapper get() {
    return provideRvnJsWrapperHelper(module, rvnJsWrapperHelperProvider.get());
  }

  public static BrareniaModule_ProvideRvnJsWrapperHelperFactory create(BrareniaModule module,
      Provider<RvnJsWrapperHelper> rvnJsWrapperHelperProvider) {
    return new BrareniaModule_ProvideRvnJsWrapperHelperFactory(module, rvnJsWrapperHelperProvider);
  }

  public static RvnJsWrapper provideRvnJsWrapperHelper(BrareniaModule instance,
      RvnJsWrapperHelper rvnJsWrapperHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideRvnJsWrapperHelper(rvnJsWrapperHelper));
  }
}
