package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;
import com.brarenia.www.model.strategy.xlm.XlmStrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideXlmStrategyFactory implements Factory<AccountCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<XlmStrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideXlmStrategyFactory(BrareniaModule module,
      Provider<XlmStrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public AccountCoinStrategy get() {
    return provideXlmStrategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideXlmStrategyFactory create(BrareniaModule module,
      Provider<XlmStrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideXlmStrategyFactory(module, strategyManagerProvider);
  }

  public static AccountCoinStrategy provideXlmStrategy(BrareniaModule instance,
      XlmStrategyManager strategyManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideXlmStrategy(strategyManager));
  }
}
