package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.utxo.UtxoCoinStrategy;
import com.brarenia.www.model.strategy.doge.DogeStrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideDogeStrategyFactory implements Factory<UtxoCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<DogeStrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideDogeStrategyFactory(BrareniaModule module,
      Provider<DogeStrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public UtxoCoinStrategy get() {
    return provideDogeStrategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideDogeStrategyFactory create(BrareniaModule module,
      Provider<DogeStrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideDogeStrategyFactory(module, strategyManagerProvider);
  }

  public static UtxoCoinStrategy provideDogeStrategy(BrareniaModule instance,
      DogeStrategyManager strategyManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideDogeStrategy(strategyManager));
  }
}
