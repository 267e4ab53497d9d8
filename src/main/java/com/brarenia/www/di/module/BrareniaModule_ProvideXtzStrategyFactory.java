package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;
import com.brarenia.www.model.strategy.xtz.XtzStrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideXtzStrategyFactory implements Factory<AccountCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<XtzStrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideXtzStrategyFactory(BrareniaModule module,
      Provider<XtzStrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public AccountCoinStrategy get() {
    return provideXtzStrategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideXtzStrategyFactory create(BrareniaModule module,
      Provider<XtzStrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideXtzStrategyFactory(module, strategyManagerProvider);
  }

  public static AccountCoinStrategy provideXtzStrategy(BrareniaModule instance,
      XtzStrategyManager strategyManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideXtzStrategy(strategyManager));
  }
}
