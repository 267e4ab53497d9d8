package com.brarenia.www.di.module;

import com.brarenia.www.model.btc.js.LtcJsWrapper;
import com.brarenia.www.model.btc.js.LtcJsWrapperHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideLtcJsHelperFactory implements Factory<LtcJsWrapper> {
  private final BrareniaModule module;

  private final Provider<LtcJsWrapperHelper> ltcJsWrapperHelperProvider;

  public BrareniaModule_ProvideLtcJsHelperFactory(BrareniaModule module,
      Provider<LtcJsWrapperHelper> ltcJsWrapperHelperProvider) {
    this.module = module;
    this.ltcJsWrapperHelperProvider = ltcJsWrapperHelperProvider;
  }

  @Override
  public LtcJsWrapper get() {
    return provideLtcJsHelper(module, ltcJsWrapperHelperProvider.get());
  }

  public static BrareniaModule_ProvideLtcJsHelperFactory create(BrareniaModule module,
      Provider<LtcJsWrapperHelper> ltcJsWrapperHelperProvider) {
    return new BrareniaModule_ProvideLtcJsHelperFactory(module, ltcJsWrapperHelperProvider);
  }

  public static LtcJsWrapper provideLtcJsHelper(BrareniaModule instance,
      LtcJsWrapperHelper ltcJsWrapperHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideLtcJsHelper(ltcJsWrapperHelper));
  }
}
