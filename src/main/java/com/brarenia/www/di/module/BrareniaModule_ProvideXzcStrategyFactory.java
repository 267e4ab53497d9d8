package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.utxo.UtxoCoinStrategy;
import com.brarenia.www.model.strategy.xzc.XzcStrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideXzcStrategyFactory implements Factory<UtxoCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<XzcStrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideXzcStrategyFactory(BrareniaModule module,
      Provider<XzcStrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public UtxoCoinStrategy get() {
    return provideXzcStrategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideXzcStrategyFactory create(BrareniaModule module,
      Provider<XzcStrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideXzcStrategyFactory(module, strategyManagerProvider);
  }

  public static UtxoCoinStrategy provideXzcStrategy(BrareniaModule instance,
      XzcStrategyManager strategyManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideXzcStrategy(strategyManager));
  }
}
