package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;
import com.brarenia.www.model.strategy.ont.OntStrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideOntStrategyFactory implements Factory<AccountCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<OntStrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideOntStrategyFactory(BrareniaModule module,
      Provider<OntStrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public AccountCoinStrategy get() {
    return provideOntStrategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideOntStrategyFactory create(BrareniaModule module,
      Provider<OntStrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideOntStrategyFactory(module, strategyManagerProvider);
  }

  public static AccountCoinStrategy provideOntStrategy(BrareniaModule instance,
      OntStrategyManager strategyManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideOntStrategy(strategyManager));
  }
}
