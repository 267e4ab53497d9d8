package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.utxo.UtxoCoinStrategy;
import com.brarenia.www.model.strategy.rvn.RvnStrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideRvnStrategyFactory implements Factory<UtxoCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<RvnStrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideRvnStrategyFactory(BrareniaModule module,
      Provider<RvnStrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public UtxoCoinStrategy get() {
    return provideRvnStrategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideRvnStrategyFactory create(BrareniaModule module,
      Provider<RvnStrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideRvnStrategyFactory(module, strategyManagerProvider);
  }

  public static UtxoCoinStrategy provideRvnStrategy(BrareniaModule instance,
      RvnStrategyManager strategyManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideRvnStrategy(strategyManager));
  }
}
