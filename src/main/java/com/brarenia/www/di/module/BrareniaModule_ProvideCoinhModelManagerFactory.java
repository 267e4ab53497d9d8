package com.brarenia.www.di.module;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.CoinModelManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideCoinhModelManagerFactory implements Factory<CoinModel> {
  private final BrareniaModule module;

  private final Provider<CoinModelManager> coinModelManagerProvider;

  public BrareniaModule_ProvideCoinhModelManagerFactory(BrareniaModule module,
      Provider<CoinModelManager> coinModelManagerProvider) {
    this.module = module;
    this.coinModelManagerProvider = coinModelManagerProvider;
  }

  @Override
  public CoinModel get() {
    return provideCoinhModelManager(module, coinModelManagerProvider.get());
  }

  public static BrareniaModule_ProvideCoinhModelManagerFactory create(BrareniaModule module,
      Provider<CoinModelManager> coinModelManagerProvider) {
    return new BrareniaModule_ProvideCoinhModelManagerFactory(module, coinModelManagerProvider);
  }

  public static CoinModel provideCoinhModelManager(BrareniaModule instance,
      CoinModelManager coinModelManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideCoinhModelManager(coinModelManager));
  }
}
