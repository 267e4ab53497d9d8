package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;
import com.brarenia.www.model.strategy.erc20.Erc20StrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideErc20StrategyFactory implements Factory<AccountCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<Erc20StrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideErc20StrategyFactory(BrareniaModule module,
      Provider<Erc20StrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public AccountCoinStrategy get() {
    return provideErc20Strategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideErc20StrategyFactory create(BrareniaModule module,
      Provider<Erc20StrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideErc20StrategyFactory(module, strategyManagerProvider);
  }

  public static AccountCoinStrategy provideErc20Strategy(BrareniaModule instance,
      Erc20StrategyManager strategyManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideErc20Strategy(strategyManager));
  }
}
