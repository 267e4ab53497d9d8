package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;
import com.brarenia.www.model.strategy.neo.NeoStrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideNeoStrategyFactory implements Factory<AccountCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<NeoStrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideNeoStrategyFactory(BrareniaModule module,
      Provider<NeoStrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public AccountCoinStrategy get() {
    return provideNeoStrategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideNeoStrategyFactory create(BrareniaModule module,
      Provider<NeoStrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideNeoStrategyFactory(module, strategyManagerProvider);
  }

  public static AccountCoinStrategy provideNeoStrategy(BrareniaModule instance,
      NeoStrategyManager strategyManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideNeoStrategy(strategyManager));
  }
}
