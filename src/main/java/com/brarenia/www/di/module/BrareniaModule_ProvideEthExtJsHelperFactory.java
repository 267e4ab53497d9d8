package com.brarenia.www.di.module;

import com.brarenia.www.model.eth.js.EthExtJsWrapper;
import com.brarenia.www.model.eth.js.EthExtJsWrapperHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideEthExtJsHelperFactory implements Factory<EthExtJsWrapper> {
  private final BrareniaModule module;

  private final Provider<EthExtJsWrapperHelper> ethExtJsWrapperHelperProvider;

  public BrareniaModule_ProvideEthExtJsHelperFactory(BrareniaModule module,
      Provider<EthExtJsWrapperHelper> ethExtJsWrapperHelperProvider) {
    this.module = module;
    this.ethExtJsWrapperHelperProvider = ethExtJsWrapperHelperProvider;
  }

  @Override
  public EthExtJsWrapper get() {
    return provideEthExtJsHelper(module, ethExtJsWrapperHelperProvider.get());
  }

  public static BrareniaModule_ProvideEthExtJsHelperFactory create(BrareniaModule module,
      Provider<EthExtJsWrapperHelper> ethExtJsWrapperHelperProvider) {
    return new BrareniaModule_ProvideEthExtJsHelperFactory(module, ethExtJsWrapperHelperProvider);
  }

  public static EthExtJsWrapper provideEthExtJsHelper(BrareniaModule instance,
      EthExtJsWrapperHelper ethExtJsWrapperHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideEthExtJsHelper(ethExtJsWrapperHelper));
  }
}
