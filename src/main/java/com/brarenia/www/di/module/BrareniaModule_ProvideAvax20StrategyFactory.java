package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.avax.Avax20StrategyManager;
import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideAvax20StrategyFactory implements Factory<AccountCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<Avax20StrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideAvax20StrategyFactory(BrareniaModule module,
      Provider<Avax20StrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public AccountCoinStrategy get() {
    return provideAvax20Strategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideAvax20StrategyFactory create(BrareniaModule module,
      Provider<Avax20StrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideAvax20StrategyFactory(module, strategyManagerProvider);
  }

  public static AccountCoinStrategy provideAvax20Strategy(BrareniaModule instance,
      Avax20StrategyManager strategyManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideAvax20Strategy(strategyManager));
  }
}
