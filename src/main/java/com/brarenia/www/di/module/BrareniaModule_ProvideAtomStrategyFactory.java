package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.atom.AtomStrategyManager;
import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideAtomStrategyFactory implements Factory<AccountCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<AtomStrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideAtomStrategyFactory(BrareniaModule module,
      Provider<AtomStrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public AccountCoinStrategy get() {
    return provideAtomStrategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideAtomStrategyFactory create(BrareniaModule module,
      Provider<AtomStrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideAtomStrategyFactory(module, strategyManagerProvider);
  }

  public static AccountCoinStrategy provideAtomStrategy(BrareniaModule instance,
      AtomStrategyManager strategyManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideAtomStrategy(strategyManager));
  }
}
