package com.brarenia.www.di.module;

import com.brarenia.www.model.multisig.network.UtxoMsApi;
import com.brarenia.www.model.multisig.network.UtxoMsApiHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideUtxoMsApiHelperFactory implements Factory<UtxoMsApi> {
  private final BrareniaModule module;

  private final Provider<UtxoMsApiHelper> utxoMsApiHelperProvider;

  public BrareniaModule_ProvideUtxoMsApiHelperFactory(BrareniaModule module,
      Provider<UtxoMsApiHelper> utxoMsApiHelperProvider) {
    this.module = module;
    this.utxoMsApiHelperProvider = utxoMsApiHelperProvider;
  }

  @Override
  public UtxoMsApi get() {
    return provideUtxoMsApiHelper(module, utxoMsApiHelperProvider.get());
  }

  public static BrareniaModule_ProvideUtxoMsApiHelperFactory create(BrareniaModule module,
      Provider<UtxoMsApiHelper> utxoMsApiHelperProvider) {
    return new BrareniaModule_ProvideUtxoMsApiHelperFactory(module, utxoMsApiHelperProvider);
  }

  public static UtxoMsApi provideUtxoMsApiHelper(BrareniaModule instance,
      UtxoMsApiHelper utxoMsApiHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideUtxoMsApiHelper(utxoMsApiHelper));
  }
}
