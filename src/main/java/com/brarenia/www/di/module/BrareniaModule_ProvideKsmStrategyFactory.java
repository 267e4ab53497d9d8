package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;
import com.brarenia.www.model.strategy.dot.KsmStrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideKsmStrategyFactory implements Factory<AccountCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<KsmStrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideKsmStrategyFactory(BrareniaModule module,
      Provider<KsmStrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public AccountCoinStrategy get() {
    return provideKsmStrategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideKsmStrategyFactory create(BrareniaModule module,
      Provider<KsmStrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideKsmStrategyFactory(module, strategyManagerProvider);
  }

  public static AccountCoinStrategy provideKsmStrategy(BrareniaModule instance,
      KsmStrategyManager strategyManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideKsmStrategy(strategyManager));
  }
}
