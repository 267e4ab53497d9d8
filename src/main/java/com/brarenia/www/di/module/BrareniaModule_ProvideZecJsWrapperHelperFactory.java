package com.brarenia.www.di.module;

import com.brarenia.www.model.btc.js.ZecJsWrapper;
import com.brarenia.www.model.btc.js.ZecJsWrapperHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideZecJsWrapperHelperFactory implements Factory<ZecJsWrapper> {
  private final BrareniaModule module;

  private final Provider<ZecJsWrapperHelper> zecJsWrapperHelperProvider;

  public BrareniaModule_ProvideZecJsWrapperHelperFactory(BrareniaModule module,
      Provider<ZecJsWrapperHelper> zecJsWrapperHelperProvider) {
    this.module = module;
    this.zecJsWrapperHelperProvider = zecJsWrapperHelperProvider;
  }

  @Override
  public ZecJsWrapper get() {
    return provideZecJsWrapperHelper(module, zecJsWrapperHelperProvider.get());
  }

  public static BrareniaModule_ProvideZecJsWrapperHelperFactory create(BrareniaModule module,
      Provider<ZecJsWrapperHelper> zecJsWrapperHelperProvider) {
    return new BrareniaModule_ProvideZecJsWrapperHelperFactory(module, zecJsWrapperHelperProvider);
  }

  public static ZecJsWrapper provideZecJsWrapperHelper(BrareniaModule instance,
      ZecJsWrapperHelper zecJsWrapperHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideZecJsWrapperHelper(zecJsWrapperHelper));
  }
}
