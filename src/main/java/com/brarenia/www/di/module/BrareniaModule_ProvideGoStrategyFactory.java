package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;
import com.brarenia.www.model.strategy.go.GoStrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideGoStrategyFactory implements Factory<AccountCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<GoStrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideGoStrategyFactory(BrareniaModule module,
      Provider<GoStrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public AccountCoinStrategy get() {
    return provideGoStrategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideGoStrategyFactory create(BrareniaModule module,
      Provider<GoStrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideGoStrategyFactory(module, strategyManagerProvider);
  }

  public static AccountCoinStrategy provideGoStrategy(BrareniaModule instance,
      GoStrategyManager strategyManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideGoStrategy(strategyManager));
  }
}
