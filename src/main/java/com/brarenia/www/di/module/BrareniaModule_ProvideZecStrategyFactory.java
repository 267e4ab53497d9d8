package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.utxo.UtxoCoinStrategy;
import com.brarenia.www.model.strategy.zec.ZecStrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideZecStrategyFactory implements Factory<UtxoCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<ZecStrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideZecStrategyFactory(BrareniaModule module,
      Provider<ZecStrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public UtxoCoinStrategy get() {
    return provideZecStrategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideZecStrategyFactory create(BrareniaModule module,
      Provider<ZecStrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideZecStrategyFactory(module, strategyManagerProvider);
  }

  public static UtxoCoinStrategy provideZecStrategy(BrareniaModule instance,
      ZecStrategyManager strategyManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideZecStrategy(strategyManager));
  }
}
