package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.utxo.UtxoCoinStrategy;
import com.brarenia.www.model.strategy.ltc.LtcStrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideLtcStrategyFactory implements Factory<UtxoCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<LtcStrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideLtcStrategyFactory(BrareniaModule module,
      Provider<LtcStrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public UtxoCoinStrategy get() {
    return provideLtcStrategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideLtcStrategyFactory create(BrareniaModule module,
      Provider<LtcStrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideLtcStrategyFactory(module, strategyManagerProvider);
  }

  public static UtxoCoinStrategy provideLtcStrategy(BrareniaModule instance,
      LtcStrategyManager strategyManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideLtcStrategy(strategyManager));
  }
}
