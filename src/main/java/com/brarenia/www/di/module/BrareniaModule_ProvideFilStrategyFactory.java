package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;
import com.brarenia.www.model.strategy.fil.FilStrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideFilStrategyFactory implements Factory<AccountCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<FilStrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideFilStrategyFactory(BrareniaModule module,
      Provider<FilStrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public AccountCoinStrategy get() {
    return provideFilStrategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideFilStrategyFactory create(BrareniaModule module,
      Provider<FilStrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideFilStrategyFactory(module, strategyManagerProvider);
  }

  public static AccountCoinStrategy provideFilStrategy(BrareniaModule instance,
      FilStrategyManager strategyManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideFilStrategy(strategyManager));
  }
}
