package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;
import com.brarenia.www.model.strategy.waves.WavesStrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideWavesStrategyFactory implements Factory<AccountCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<WavesStrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideWavesStrategyFactory(BrareniaModule module,
      Provider<WavesStrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public AccountCoinStrategy get() {
    return provideWavesStrategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideWavesStrategyFactory create(BrareniaModule module,
      Provider<WavesStrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideWavesStrategyFactory(module, strategyManagerProvider);
  }

  public static AccountCoinStrategy provideWavesStrategy(BrareniaModule instance,
      WavesStrategyManager strategyManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideWavesStrategy(strategyManager));
  }
}
