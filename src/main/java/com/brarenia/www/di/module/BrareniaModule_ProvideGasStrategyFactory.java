package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;
import com.brarenia.www.model.strategy.neo.GasStrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideGasStrategyFactory implements Factory<AccountCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<GasStrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideGasStrategyFactory(BrareniaModule module,
      Provider<GasStrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public AccountCoinStrategy get() {
    return provideGasStrategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideGasStrategyFactory create(BrareniaModule module,
      Provider<GasStrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideGasStrategyFactory(module, strategyManagerProvider);
  }

  public static AccountCoinStrategy provideGasStrategy(BrareniaModule instance,
      GasStrategyManager strategyManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideGasStrategy(strategyManager));
  }
}
