package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;
import com.brarenia.www.model.strategy.etc.EtcStrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideEtcStrategyFactory implements Factory<AccountCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<EtcStrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideEtcStrategyFactory(BrareniaModule module,
      Provider<EtcStrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public AccountCoinStrategy get() {
    return provideEtcStrategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideEtcStrategyFactory create(BrareniaModule module,
      Provider<EtcStrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideEtcStrategyFactory(module, strategyManagerProvider);
  }

  public static AccountCoinStrategy provideEtcStrategy(BrareniaModule instance,
      EtcStrategyManager strategyManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideEtcStrategy(strategyManager));
  }
}
