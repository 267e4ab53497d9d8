package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.utxo.UtxoCoinStrategy;
import com.brarenia.www.model.strategy.dcr.DcrStrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideDcrStrategyFactory implements Factory<UtxoCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<DcrStrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideDcrStrategyFactory(BrareniaModule module,
      Provider<DcrStrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public UtxoCoinStrategy get() {
    return provideDcrStrategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideDcrStrategyFactory create(BrareniaModule module,
      Provider<DcrStrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideDcrStrategyFactory(module, strategyManagerProvider);
  }

  public static UtxoCoinStrategy provideDcrStrategy(BrareniaModule instance,
      DcrStrategyManager strategyManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideDcrStrategy(strategyManager));
  }
}
