package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.arb.Arb20StrategyManager;
import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideArb20StrategyFactory implements Factory<AccountCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<Arb20StrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideArb20StrategyFactory(BrareniaModule module,
      Provider<Arb20StrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public AccountCoinStrategy get() {
    return provideArb20Strategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideArb20StrategyFactory create(BrareniaModule module,
      Provider<Arb20StrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideArb20StrategyFactory(module, strategyManagerProvider);
  }

  public static AccountCoinStrategy provideArb20Strategy(BrareniaModule instance,
      Arb20StrategyManager strategyManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideArb20Strategy(strategyManager));
  }
}
