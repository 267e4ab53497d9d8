package com.brarenia.www.di.module;

import com.brarenia.www.model.eos.db.EosDb;
import com.brarenia.www.model.eos.db.EosDbHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideEosDbHelperFactory implements Factory<EosDb> {
  private final BrareniaModule module;

  private final Provider<EosDbHelper> eosDbHelperProvider;

  public BrareniaModule_ProvideEosDbHelperFactory(BrareniaModule module,
      Provider<EosDbHelper> eosDbHelperProvider) {
    this.module = module;
    this.eosDbHelperProvider = eosDbHelperProvider;
  }

  @Override
  public EosDb get() {
    return provideEosDbHelper(module, eosDbHelperProvider.get());
  }

  public static BrareniaModule_ProvideEosDbHelperFactory create(BrareniaModule module,
      Provider<EosDbHelper> eosDbHelperProvider) {
    return new BrareniaModule_ProvideEosDbHelperFactory(module, eosDbHelperProvider);
  }

  public static EosDb provideEosDbHelper(BrareniaModule instance, EosDbHelper eosDbHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideEosDbHelper(eosDbHelper));
  }
}
