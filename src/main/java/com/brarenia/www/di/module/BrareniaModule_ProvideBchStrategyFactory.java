package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.utxo.UtxoCoinStrategy;
import com.brarenia.www.model.strategy.bch.BchStrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideBchStrategyFactory implements Factory<UtxoCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<BchStrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideBchStrategyFactory(BrareniaModule module,
      Provider<BchStrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public UtxoCoinStrategy get() {
    return provideBchStrategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideBchStrategyFactory create(BrareniaModule module,
      Provider<BchStrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideBchStrategyFactory(module, strategyManagerProvider);
  }

  public static UtxoCoinStrategy provideBchStrategy(BrareniaModule instance,
      BchStrategyManager strategyManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideBchStrategy(strategyManager));
  }
}
