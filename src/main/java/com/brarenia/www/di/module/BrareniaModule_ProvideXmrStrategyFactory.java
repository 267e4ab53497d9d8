package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.utxo.UtxoCoinStrategy;
import com.brarenia.www.model.strategy.xmr.XmrStrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideXmrStrategyFactory implements Factory<UtxoCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<XmrStrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideXmrStrategyFactory(BrareniaModule module,
      Provider<XmrStrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public UtxoCoinStrategy get() {
    return provideXmrStrategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideXmrStrategyFactory create(BrareniaModule module,
      Provider<XmrStrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideXmrStrategyFactory(module, strategyManagerProvider);
  }

  public static UtxoCoinStrategy provideXmrStrategy(BrareniaModule instance,
      XmrStrategyManager strategyManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideXmrStrategy(strategyManager));
  }
}
