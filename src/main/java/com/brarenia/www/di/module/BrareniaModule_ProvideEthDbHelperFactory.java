package com.brarenia.www.di.module;

import com.brarenia.www.model.eth.db.EthDb;
import com.brarenia.www.model.eth.db.EthDbHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideEthDbHelperFactory implements Factory<EthDb> {
  private final BrareniaModule module;

  private final Provider<EthDbHelper> ethDbHelperProvider;

  public BrareniaModule_ProvideEthDbHelperFactory(BrareniaModule module,
      Provider<EthDbHelper> ethDbHelperProvider) {
    this.module = module;
    this.ethDbHelperProvider = ethDbHelperProvider;
  }

  @Override
  public EthDb get() {
    return provideEthDbHelper(module, ethDbHelperProvider.get());
  }

  public static BrareniaModule_ProvideEthDbHelperFactory create(BrareniaModule module,
      Provider<EthDbHelper> ethDbHelperProvider) {
    return new BrareniaModule_ProvideEthDbHelperFactory(module, ethDbHelperProvider);
  }

  public static EthDb provideEthDbHelper(BrareniaModule instance, EthDbHelper ethDbHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideEthDbHelper(ethDbHelper));
  }
}
