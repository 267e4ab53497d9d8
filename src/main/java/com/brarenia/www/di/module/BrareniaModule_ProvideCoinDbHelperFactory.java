package com.brarenia.www.di.module;

import com.brarenia.www.model.coin.db.CoinDb;
import com.brarenia.www.model.coin.db.CoinDbHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideCoinDbHelperFactory implements Factory<CoinDb> {
  private final BrareniaModule module;

  private final Provider<CoinDbHelper> coinDbHelperProvider;

  public BrareniaModule_ProvideCoinDbHelperFactory(BrareniaModule module,
      Provider<CoinDbHelper> coinDbHelperProvider) {
    this.module = module;
    this.coinDbHelperProvider = coinDbHelperProvider;
  }

  @Override
  public CoinDb get() {
    return provideCoinDbHelper(module, coinDbHelperProvider.get());
  }

  public static BrareniaModule_ProvideCoinDbHelperFactory create(BrareniaModule module,
      Provider<CoinDbHelper> coinDbHelperProvider) {
    return new BrareniaModule_ProvideCoinDbHelperFactory(module, coinDbHelperProvider);
  }

  public static CoinDb provideCoinDbHelper(BrareniaModule instance, CoinDbHelper coinDbHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideCoinDbHelper(coinDbHelper));
  }
}
