package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.utxo.UtxoCoinStrategy;
import com.brarenia.www.model.strategy.dash.DashStrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideDashStrategyFactory implements Factory<UtxoCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<DashStrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideDashStrategyFactory(BrareniaModule module,
      Provider<DashStrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public UtxoCoinStrategy get() {
    return provideDashStrategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideDashStrategyFactory create(BrareniaModule module,
      Provider<DashStrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideDashStrategyFactory(module, strategyManagerProvider);
  }

  public static UtxoCoinStrategy provideDashStrategy(BrareniaModule instance,
      DashStrategyManager strategyManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideDashStrategy(strategyManager));
  }
}
