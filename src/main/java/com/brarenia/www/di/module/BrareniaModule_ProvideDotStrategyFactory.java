package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;
import com.brarenia.www.model.strategy.dot.DotStrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideDotStrategyFactory implements Factory<AccountCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<DotStrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideDotStrategyFactory(BrareniaModule module,
      Provider<DotStrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public AccountCoinStrategy get() {
    return provideDotStrategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideDotStrategyFactory create(BrareniaModule module,
      Provider<DotStrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideDotStrategyFactory(module, strategyManagerProvider);
  }

  public static AccountCoinStrategy provideDotStrategy(BrareniaModule instance,
      DotStrategyManager strategyManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideDotStrategy(strategyManager));
  }
}
