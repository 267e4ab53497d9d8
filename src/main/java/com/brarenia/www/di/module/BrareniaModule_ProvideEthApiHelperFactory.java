package com.brarenia.www.di.module;

import com.brarenia.www.model.eth.network.EthApi;
import com.brarenia.www.model.eth.network.EthApiHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideEthApiHelperFactory implements Factory<EthApi> {
  private final BrareniaModule module;

  private final Provider<EthApiHelper> ethApiHelperProvider;

  public BrareniaModule_ProvideEthApiHelperFactory(BrareniaModule module,
      Provider<EthApiHelper> ethApiHelperProvider) {
    this.module = module;
    this.ethApiHelperProvider = ethApiHelperProvider;
  }

  @Override
  public EthApi get() {
    return provideEthApiHelper(module, ethApiHelperProvider.get());
  }

  public static BrareniaModule_ProvideEthApiHelperFactory create(BrareniaModule module,
      Provider<EthApiHelper> ethApiHelperProvider) {
    return new BrareniaModule_ProvideEthApiHelperFactory(module, ethApiHelperProvider);
  }

  public static EthApi provideEthApiHelper(BrareniaModule instance, EthApiHelper ethApiHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideEthApiHelper(ethApiHelper));
  }
}
