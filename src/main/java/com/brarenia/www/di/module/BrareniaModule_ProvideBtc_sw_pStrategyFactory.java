package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.utxo.UtxoCoinStrategy;
import com.brarenia.www.model.strategy.btc_sw_p.Btc_sw_pStrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideBtc_sw_pStrategyFactory implements Factory<UtxoCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<Btc_sw_pStrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideBtc_sw_pStrategyFactory(BrareniaModule module,
      Provider<Btc_sw_pStrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public UtxoCoinStrategy get() {
    return provideBtc_sw_pStrategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideBtc_sw_pStrategyFactory create(BrareniaModule module,
      Provider<Btc_sw_pStrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideBtc_sw_pStrategyFactory(module, strategyManagerProvider);
  }

  public static UtxoCoinStrategy provideBtc_sw_pStrategy(BrareniaModule instance,
      Btc_sw_pStrategyManager strategyManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideBtc_sw_pStrategy(strategyManager));
  }
}
