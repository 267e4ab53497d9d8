package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;
import com.brarenia.www.model.strategy.qtum.QtumStrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideQtumStrategyFactory implements Factory<AccountCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<QtumStrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideQtumStrategyFactory(BrareniaModule module,
      Provider<QtumStrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public AccountCoinStrategy get() {
    return provideQtumStrategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideQtumStrategyFactory create(BrareniaModule module,
      Provider<QtumStrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideQtumStrategyFactory(module, strategyManagerProvider);
  }

  public static AccountCoinStrategy provideQtumStrategy(BrareniaModule instance,
      QtumStrategyManager strategyManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideQtumStrategy(strategyManager));
  }
}
