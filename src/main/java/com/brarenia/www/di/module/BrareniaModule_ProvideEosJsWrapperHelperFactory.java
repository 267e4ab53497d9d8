package com.brarenia.www.di.module;

import com.brarenia.www.model.eos.js.EosJsWrapper;
import com.brarenia.www.model.eos.js.EosJsWrapperHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideEosJsWrapperHelperFactory implements Factory<EosJsWrapper> {
  private final BrareniaModule module;

  private final Provider<EosJsWrapperHelper> eosJsWrapperHelperProvider;

  public BrareniaModule_ProvideEosJsWrapperHelperFactory(BrareniaModule module,
      Provider<EosJsWrapperHelper> eosJsWrapperHelperProvider) {
    this.module = module;
    this.eosJsWrapperHelperProvider = eosJsWrapperHelperProvider;
  }

  @Override
  public EosJsWrapper get() {
    return provideEosJsWrapperHelper(module, eosJsWrapperHelperProvider.get());
  }

  public static BrareniaModule_ProvideEosJsWrapperHelperFactory create(BrareniaModule module,
      Provider<EosJsWrapperHelper> eosJsWrapperHelperProvider) {
    return new BrareniaModule_ProvideEosJsWrapperHelperFactory(module, eosJsWrapperHelperProvider);
  }

  public static EosJsWrapper provideEosJsWrapperHelper(BrareniaModule instance,
      EosJsWrapperHelper eosJsWrapperHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideEosJsWrapperHelper(eosJsWrapperHelper));
  }
}
