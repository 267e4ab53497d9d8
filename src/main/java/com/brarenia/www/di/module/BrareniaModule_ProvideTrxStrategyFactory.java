/*
 * Supplies an AccountCoinStrategy by passing a TrxStrategyManager, taken from the stored provider,
 * into the module's provideTrxStrategy method.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;
import com.brarenia.www.model.strategy.trx.TrxStrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideTrxStrategyFactory implements Factory<AccountCoinStrategy> {
  private final BrareniaModule module;

  /**
   * Read on every get() call; this factory holds no manager of its own between calls.
   */
  private final Provider<TrxStrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideTrxStrategyFactory(BrareniaModule module,
      Provider<TrxStrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public AccountCoinStrategy get() {
    // No caching happens here, so each call fetches a manager and runs the module method again.
    return provideTrxStrategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideTrxStrategyFactory create(BrareniaModule module,
      Provider<TrxStrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideTrxStrategyFactory(module, strategyManagerProvider);
  }

  public static AccountCoinStrategy provideTrxStrategy(BrareniaModule instance,
      TrxStrategyManager strategyManager) {
    // If the module method returns null, a NullPointerException is thrown here, so callers never
    // receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideTrxStrategy(strategyManager));
  }
}
