package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;
import com.brarenia.www.model.strategy.xem.XemStrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideXemStrategyFactory implements Factory<AccountCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<XemStrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideXemStrategyFactory(BrareniaModule module,
      Provider<XemStrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public AccountCoinStrategy get() {
    return provideXemStrategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideXemStrategyFactory create(BrareniaModule module,
      Provider<XemStrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideXemStrategyFactory(module, strategyManagerProvider);
  }

  public static AccountCoinStrategy provideXemStrategy(BrareniaModule instance,
      XemStrategyManager strategyManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideXemStrategy(strategyManager));
  }
}
