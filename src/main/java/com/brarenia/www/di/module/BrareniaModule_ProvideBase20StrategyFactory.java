package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;
import com.brarenia.www.model.strategy.ethbase.Base20StrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideBase20StrategyFactory implements Factory<AccountCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<Base20StrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideBase20StrategyFactory(BrareniaModule module,
      Provider<Base20StrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public AccountCoinStrategy get() {
    return provideBase20Strategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideBase20StrategyFactory create(BrareniaModule module,
      Provider<Base20StrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideBase20StrategyFactory(module, strategyManagerProvider);
  }

  public static AccountCoinStrategy provideBase20Strategy(BrareniaModule instance,
      Base20StrategyManager strategyManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideBase20Strategy(strategyManager));
  }
}
