package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.utxo.UtxoCoinStrategy;
import com.brarenia.www.model.strategy.btc.BtcStrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideBtcStrategyFactory implements Factory<UtxoCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<BtcStrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideBtcStrategyFactory(BrareniaModule module,
      Provider<BtcStrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public UtxoCoinStrategy get() {
    return provideBtcStrategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideBtcStrategyFactory create(BrareniaModule module,
      Provider<BtcStrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideBtcStrategyFactory(module, strategyManagerProvider);
  }

  public static UtxoCoinStrategy provideBtcStrategy(BrareniaModule instance,
      BtcStrategyManager strategyManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideBtcStrategy(strategyManager));
  }
}
