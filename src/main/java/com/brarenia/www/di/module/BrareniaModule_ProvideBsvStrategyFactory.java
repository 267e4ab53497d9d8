package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.utxo.UtxoCoinStrategy;
import com.brarenia.www.model.strategy.bsv.BsvStrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideBsvStrategyFactory implements Factory<UtxoCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<BsvStrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideBsvStrategyFactory(BrareniaModule module,
      Provider<BsvStrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public UtxoCoinStrategy get() {
    return provideBsvStrategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideBsvStrategyFactory create(BrareniaModule module,
      Provider<BsvStrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideBsvStrategyFactory(module, strategyManagerProvider);
  }

  public static UtxoCoinStrategy provideBsvStrategy(BrareniaModule instance,
      BsvStrategyManager strategyManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideBsvStrategy(strategyManager));
  }
}
