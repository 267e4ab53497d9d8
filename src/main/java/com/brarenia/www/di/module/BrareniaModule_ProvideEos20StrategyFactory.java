package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;
import com.brarenia.www.model.strategy.eos.Eos20StrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideEos20StrategyFactory implements Factory<AccountCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<Eos20StrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideEos20StrategyFactory(BrareniaModule module,
      Provider<Eos20StrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public AccountCoinStrategy get() {
    return provideEos20Strategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideEos20StrategyFactory create(BrareniaModule module,
      Provider<Eos20StrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideEos20StrategyFactory(module, strategyManagerProvider);
  }

  public static AccountCoinStrategy provideEos20Strategy(BrareniaModule instance,
      Eos20StrategyManager strategyManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideEos20Strategy(strategyManager));
  }
}
