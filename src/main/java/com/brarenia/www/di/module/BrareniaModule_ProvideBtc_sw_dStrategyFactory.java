package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.utxo.UtxoCoinStrategy;
import com.brarenia.www.model.strategy.bt_sw_d.Btc_sw_dStrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideBtc_sw_dStrategyFactory implements Factory<UtxoCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<Btc_sw_dStrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideBtc_sw_dStrategyFactory(BrareniaModule module,
      Provider<Btc_sw_dStrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public UtxoCoinStrategy get() {
    return provideBtc_sw_dStrategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideBtc_sw_dStrategyFactory create(BrareniaModule module,
      Provider<Btc_sw_dStrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideBtc_sw_dStrategyFactory(module, strategyManagerProvider);
  }

  public static UtxoCoinStrategy provideBtc_sw_dStrategy(BrareniaModule instance,
      Btc_sw_dStrategyManager strategyManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideBtc_sw_dStrategy(strategyManager));
  }
}
