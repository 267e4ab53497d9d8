package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;
import com.brarenia.www.model.strategy.op.Op20StrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideOp20StrategyFactory implements Factory<AccountCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<Op20StrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideOp20StrategyFactory(BrareniaModule module,
      Provider<Op20StrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public AccountCoinStrategy get() {
    return provideOp20Strategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideOp20StrategyFactory create(BrareniaModule module,
      Provider<Op20StrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideOp20StrategyFactory(module, strategyManagerProvider);
  }

  public static AccountCoinStrategy provideOp20Strategy(BrareniaModule instance,
      Op20StrategyManager strategyManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideOp20Strategy(strategyManager));
  }
}
