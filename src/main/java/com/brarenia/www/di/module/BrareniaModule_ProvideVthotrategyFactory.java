package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;
import com.brarenia.www.model.strategy.vet.VthoStrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideVthotrategyFactory implements Factory<AccountCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<VthoStrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideVthotrategyFactory(BrareniaModule module,
      Provider<VthoStrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public AccountCoinStrategy get() {
    return provideVthotrategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideVthotrategyFactory create(BrareniaModule module,
      Provider<VthoStrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideVthotrategyFactory(module, strategyManagerProvider);
  }

  public static AccountCoinStrategy provideVthotrategy(BrareniaModule instance,
      VthoStrategyManager strategyManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideVthotrategy(strategyManager));
  }
}
