package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;
import com.brarenia.www.model.strategy.bsc.BscStrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideBscStrategyFactory implements Factory<AccountCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<BscStrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideBscStrategyFactory(BrareniaModule module,
      Provider<BscStrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public AccountCoinStrategy get() {
    return provideBscStrategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideBscStrategyFactory create(BrareniaModule module,
      Provider<BscStrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideBscStrategyFactory(module, strategyManagerProvider);
  }

  public static AccountCoinStrategy provideBscStrategy(BrareniaModule instance,
      BscStrategyManager strategyManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideBscStrategy(strategyManager));
  }
}
