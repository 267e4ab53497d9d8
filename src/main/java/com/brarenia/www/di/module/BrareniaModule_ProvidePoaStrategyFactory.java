package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;
import com.brarenia.www.model.strategy.poa.PoaStrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvidePoaStrategyFactory implements Factory<AccountCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<PoaStrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvidePoaStrategyFactory(BrareniaModule module,
      Provider<PoaStrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public AccountCoinStrategy get() {
    return providePoaStrategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvidePoaStrategyFactory create(BrareniaModule module,
      Provider<PoaStrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvidePoaStrategyFactory(module, strategyManagerProvider);
  }

  public static AccountCoinStrategy providePoaStrategy(BrareniaModule instance,
      PoaStrategyManager strategyManager) {
    return Preconditions.checkNotNullFromProvides(instance.providePoaStrategy(strategyManager));
  }
}
