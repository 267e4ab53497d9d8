package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;
import com.brarenia.www.model.strategy.luna.LunaStrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideLunaStrategyFactory implements Factory<AccountCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<LunaStrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideLunaStrategyFactory(BrareniaModule module,
      Provider<LunaStrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public AccountCoinStrategy get() {
    return provideLunaStrategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideLunaStrategyFactory create(BrareniaModule module,
      Provider<LunaStrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideLunaStrategyFactory(module, strategyManagerProvider);
  }

  public static AccountCoinStrategy provideLunaStrategy(BrareniaModule instance,
      LunaStrategyManager strategyManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideLunaStrategy(strategyManager));
  }
}
