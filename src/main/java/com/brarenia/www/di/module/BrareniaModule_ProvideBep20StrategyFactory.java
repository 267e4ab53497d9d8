package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;
import com.brarenia.www.model.strategy.bnb.Bep20StrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideBep20StrategyFactory implements Factory<AccountCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<Bep20StrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideBep20StrategyFactory(BrareniaModule module,
      Provider<Bep20StrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public AccountCoinStrategy get() {
    return provideBep20Strategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideBep20StrategyFactory create(BrareniaModule module,
      Provider<Bep20StrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideBep20StrategyFactory(module, strategyManagerProvider);
  }

  public static AccountCoinStrategy provideBep20Strategy(BrareniaModule instance,
      Bep20StrategyManager strategyManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideBep20Strategy(strategyManager));
  }
}
