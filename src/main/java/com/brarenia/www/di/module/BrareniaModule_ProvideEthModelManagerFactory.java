package com.brarenia.www.di.module;

import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eth.EthModelManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideEthModelManagerFactory implements Factory<EthModel> {
  private final BrareniaModule module;

  private final Provider<EthModelManager> ethModelManagerProvider;

  public BrareniaModule_ProvideEthModelManagerFactory(BrareniaModule module,
      Provider<EthModelManager> ethModelManagerProvider) {
    this.module = module;
    this.ethModelManagerProvider = ethModelManagerProvider;
  }

  @Override
  public EthModel get() {
    return provideEthModelManager(module, ethModelManagerProvider.get());
  }

  public static BrareniaModule_ProvideEthModelManagerFactory create(BrareniaModule module,
      Provider<EthModelManager> ethModelManagerProvider) {
    return new BrareniaModule_ProvideEthModelManagerFactory(module, ethModelManagerProvider);
  }

  public static EthModel provideEthModelManager(BrareniaModule instance,
      EthModelManager ethModelManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideEthModelManager(ethModelManager));
  }
}
