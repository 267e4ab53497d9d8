package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;
import com.brarenia.www.model.strategy.vet.VetStrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideVetStrategyFactory implements Factory<AccountCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<VetStrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideVetStrategyFactory(BrareniaModule module,
      Provider<VetStrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public AccountCoinStrategy get() {
    return provideVetStrategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideVetStrategyFactory create(BrareniaModule module,
      Provider<VetStrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideVetStrategyFactory(module, strategyManagerProvider);
  }

  public static AccountCoinStrategy provideVetStrategy(BrareniaModule instance,
      VetStrategyManager strategyManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideVetStrategy(strategyManager));
  }
}
