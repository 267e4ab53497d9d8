package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.utxo.UtxoCoinStrategy;
import com.brarenia.www.model.strategy.dgb.DgbStrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideDgbStrategyFactory implements Factory<UtxoCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<DgbStrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideDgbStrategyFactory(BrareniaModule module,
      Provider<DgbStrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public UtxoCoinStrategy get() {
    return provideDgbStrategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideDgbStrategyFactory create(BrareniaModule module,
      Provider<DgbStrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideDgbStrategyFactory(module, strategyManagerProvider);
  }

  public static UtxoCoinStrategy provideDgbStrategy(BrareniaModule instance,
      DgbStrategyManager strategyManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideDgbStrategy(strategyManager));
  }
}
