/*
 * Supplies an AccountCoinStrategy by passing a StxStrategyManager, taken from the stored provider,
 * into the module's provideStxStrategy method.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;
import com.brarenia.www.model.strategy.stx.StxStrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideStxStrategyFactory implements Factory<AccountCoinStrategy> {
  private final BrareniaModule module;

  /**
   * Read on every get() call; this factory holds no manager of its own between calls.
   */
  private final Provider<StxStrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideStxStrategyFactory(BrareniaModule module,
      Provider<StxStrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public AccountCoinStrategy get() {
    // No caching happens here, so each call fetches a manager and runs the module method again.
    return provideStxStrategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideStxStrategyFactory create(BrareniaModule module,
      Provider<StxStrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideStxStrategyFactory(module, strategyManagerProvider);
  }

  public static AccountCoinStrategy provideStxStrategy(BrareniaModule instance,
      StxStrategyManager strategyManager) {
    // If the module method returns null, a NullPointerException is thrown here, so callers never
    // receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideStxStrategy(strategyManager));
  }
}
