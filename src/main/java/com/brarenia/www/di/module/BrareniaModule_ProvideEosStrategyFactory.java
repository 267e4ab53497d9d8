package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;
import com.brarenia.www.model.strategy.eos.EosStrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideEosStrategyFactory implements Factory<AccountCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<EosStrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideEosStrategyFactory(BrareniaModule module,
      Provider<EosStrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public AccountCoinStrategy get() {
    return provideEosStrategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideEosStrategyFactory create(BrareniaModule module,
      Provider<EosStrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideEosStrategyFactory(module, strategyManagerProvider);
  }

  public static AccountCoinStrategy provideEosStrategy(BrareniaModule instance,
      EosStrategyManager strategyManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideEosStrategy(strategyManager));
  }
}
