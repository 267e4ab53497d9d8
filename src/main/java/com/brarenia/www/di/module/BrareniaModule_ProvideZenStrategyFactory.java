/*
 * Yields the UtxoCoinStrategy from BrareniaModule.provideZenStrategy, feeding it a
 * ZenStrategyManager taken from the injected provider. Construction only records the module and
 * the provider. Each get() asks the provider again and calls the module again, so any reuse of the
 * result depends on those two and not on this factory.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.utxo.UtxoCoinStrategy;
import com.brarenia.www.model.strategy.zen.ZenStrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideZenStrategyFactory
    implements Factory<UtxoCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<ZenStrategyManager> zenStrategyManagerProvider;

  public BrareniaModule_ProvideZenStrategyFactory(BrareniaModule module,
      Provider<ZenStrategyManager> zenStrategyManagerProvider) {
    this.module = module;
    this.zenStrategyManagerProvider = zenStrategyManagerProvider;
  }

  @Override
  public UtxoCoinStrategy get() {
    return provideZenStrategy(module, zenStrategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideZenStrategyFactory create(BrareniaModule module,
      Provider<ZenStrategyManager> zenStrategyManagerProvider) {
    return new BrareniaModule_ProvideZenStrategyFactory(module, zenStrategyManagerProvider);
  }

  public static UtxoCoinStrategy provideZenStrategy(BrareniaModule instance,
      ZenStrategyManager zenStrategyManager) {
    // A null strategy from the module is reported as a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(
        instance.provideZenStrategy(zenStrategyManager));
  }
}
