package com.brarenia.www.di.module;

import com.brarenia.www.model.eth.js.EthJsWrapper;
import com.brarenia.www.model.eth.js.EthJsWrapperHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideEthJsHelperFactory implements Factory<EthJsWrapper> {
  private final BrareniaModule module;

  private final Provider<EthJsWrapperHelper> ethJsWrapperHelperProvider;

  public BrareniaModule_ProvideEthJsHelperFactory(BrareniaModule module,
      Provider<EthJsWrapperHelper> ethJsWrapperHelperProvider) {
    this.module = module;
    this.ethJsWrapperHelperProvider = ethJsWrapperHelperProvider;
  }

  @Override
  public EthJsWrapper get() {
    return provideEthJsHelper(module, ethJsWrapperHelperProvider.get());
  }

  public static BrareniaModule_ProvideEthJsHelperFactory create(BrareniaModule module,
      Provider<EthJsWrapperHelper> ethJsWrapperHelperProvider) {
    return new BrareniaModule_ProvideEthJsHelperFactory(module, ethJsWrapperHelperProvider);
  }

  public static EthJsWrapper provideEthJsHelper(BrareniaModule instance,
      EthJsWrapperHelper ethJsWrapperHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideEthJsHelper(ethJsWrapperHelper));
  }
}
