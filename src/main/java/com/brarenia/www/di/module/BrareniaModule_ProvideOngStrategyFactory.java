package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;
import com.brarenia.www.model.strategy.ont.OngStrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideOngStrategyFactory implements Factory<AccountCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<OngStrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideOngStrategyFactory(BrareniaModule module,
      Provider<OngStrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public AccountCoinStrategy get() {
    return provideOngStrategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideOngStrategyFactory create(BrareniaModule module,
      Provider<OngStrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideOngStrategyFactory(module, strategyManagerProvider);
  }

  public static AccountCoinStrategy provideOngStrategy(BrareniaModule instance,
      OngStrategyManager strategyManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideOngStrategy(strategyManager));
  }
}
