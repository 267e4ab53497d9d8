package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.utxo.UtxoCoinStrategy;
import com.brarenia.www.model.strategy.usdt.UsdtStrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideUsdtStrategyFactory implements Factory<UtxoCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<UsdtStrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideUsdtStrategyFactory(BrareniaModule module,
      Provider<UsdtStrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public UtxoCoinStrategy get() {
    return provideUsdtStrategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideUsdtStrategyFactory create(BrareniaModule module,
      Provider<UsdtStrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideUsdtStrategyFactory(module, strategyManagerProvider);
  }

  public static UtxoCoinStrategy provideUsdtStrategy(BrareniaModule instance,
      UsdtStrategyManager strategyManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideUsdtStrategy(strategyManager));
  }
}
