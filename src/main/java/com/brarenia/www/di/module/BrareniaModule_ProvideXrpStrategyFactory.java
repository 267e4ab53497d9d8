package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;
import com.brarenia.www.model.strategy.xrp.XrpStrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideXrpStrategyFactory implements Factory<AccountCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<XrpStrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideXrpStrategyFactory(BrareniaModule module,
      Provider<XrpStrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public AccountCoinStrategy get() {
    return provideXrpStrategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideXrpStrategyFactory create(BrareniaModule module,
      Provider<XrpStrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideXrpStrategyFactory(module, strategyManagerProvider);
  }

  public static AccountCoinStrategy provideXrpStrategy(BrareniaModule instance,
      XrpStrategyManager strategyManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideXrpStrategy(strategyManager));
  }
}
