package com.brarenia.www.di.module;

import com.brarenia.www.model.btc.network.UtxoApi;
import com.brarenia.www.model.btc.network.UtxoApiHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideUtxoApiHelperFactory implements Factory<UtxoApi> {
  private final BrareniaModule module;

  private final Provider<UtxoApiHelper> utxoApiHelperProvider;

  public BrareniaModule_ProvideUtxoApiHelperFactory(BrareniaModule module,
      Provider<UtxoApiHelper> utxoApiHelperProvider) {
    this.module = module;
    this.utxoApiHelperProvider = utxoApiHelperProvider;
  }

  @Override
  public UtxoApi get() {
    return provideUtxoApiHelper(module, utxoApiHelperProvider.get());
  }

  public static BrareniaModule_ProvideUtxoApiHelperFactory create(BrareniaModule module,
      Provider<UtxoApiHelper> utxoApiHelperProvider) {
    return new BrareniaModule_ProvideUtxoApiHelperFactory(module, utxoApiHelperProvider);
  }

  public static UtxoApi provideUtxoApiHelper(BrareniaModule instance, UtxoApiHelper utxoApiHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideUtxoApiHelper(utxoApiHelper));
  }
}
