package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;
import com.brarenia.www.model.strategy.bsc.Bsc20StrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideBsc20StrategyFactory implements Factory<AccountCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<Bsc20StrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideBsc20StrategyFactory(BrareniaModule module,
      Provider<Bsc20StrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public AccountCoinStrategy get() {
    return provideBsc20Strategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideBsc20StrategyFactory create(BrareniaModule module,
      Provider<Bsc20StrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideBsc20StrategyFactory(module, strategyManagerProvider);
  }

  public static AccountCoinStrategy provideBsc20Strategy(BrareniaModule instance,
      Bsc20StrategyManager strategyManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideBsc20Strategy(strategyManager));
  }
}
