package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;
import com.brarenia.www.model.strategy.sol.SolStrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideSolStrategyFactory implements Factory<AccountCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<SolStrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideSolStrategyFactory(BrareniaModule module,
      Provider<SolStrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public AccountCoinStrategy get() {
    return provideSolStrategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideSolStrategyFactory create(BrareniaModule module,
      Provider<SolStrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideSolStrategyFactory(module, strategyManagerProvider);
  }

  public static AccountCoinStrategy provideSolStrategy(BrareniaModule instance,
      SolStrategyManager strategyManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideSolStrategy(strategyManager));
  }
}
