package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;
import com.brarenia.www.model.strategy.eth.EthStrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideEthStrategyFactory implements Factory<AccountCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<EthStrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideEthStrategyFactory(BrareniaModule module,
      Provider<EthStrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public AccountCoinStrategy get() {
    return provideEthStrategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideEthStrategyFactory create(BrareniaModule module,
      Provider<EthStrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideEthStrategyFactory(module, strategyManagerProvider);
  }

  public static AccountCoinStrategy provideEthStrategy(BrareniaModule instance,
      EthStrategyManager strategyManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideEthStrategy(strategyManager));
  }
}
