package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;
import com.brarenia.www.model.strategy.bnb.BnbStrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideBnbStrategyFactory implements Factory<AccountCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<BnbStrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideBnbStrategyFactory(BrareniaModule module,
      Provider<BnbStrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public AccountCoinStrategy get() {
    return provideBnbStrategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideBnbStrategyFactory create(BrareniaModule module,
      Provider<BnbStrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideBnbStrategyFactory(module, strategyManagerProvider);
  }

  public static AccountCoinStrategy provideBnbStrategy(BrareniaModule instance,
      BnbStrategyManager strategyManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideBnbStrategy(strategyManager));
  }
}
