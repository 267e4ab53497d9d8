package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;
import com.brarenia.www.model.strategy.luna.Cw20StrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideCw20StrategyFactory implements Factory<AccountCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<Cw20StrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideCw20StrategyFactory(BrareniaModule module,
      Provider<Cw20StrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public AccountCoinStrategy get() {
    return provideCw20Strategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideCw20StrategyFactory create(BrareniaModule module,
      Provider<Cw20StrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideCw20StrategyFactory(module, strategyManagerProvider);
  }

  public static AccountCoinStrategy provideCw20Strategy(BrareniaModule instance,
      Cw20StrategyManager strategyManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideCw20Strategy(strategyManager));
  }
}
