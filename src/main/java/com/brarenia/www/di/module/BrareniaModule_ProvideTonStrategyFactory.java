/*
 * Supplies an AccountCoinStrategy by passing a TonStrategyManager, taken from the stored provider,
 * into the module's provideTonStrategy method.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;
import com.brarenia.www.model.strategy.ton.TonStrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideTonStrategyFactory implements Factory<AccountCoinStrategy> {
  private final BrareniaModule module;

  /**
   * Read on every get() call; this factory holds no manager of its own between calls.
   */
  private final Provider<TonStrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideTonStrategyFactory(BrareniaModule module,
      Provider<TonStrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public AccountCoinStrategy get() {
    // No caching happens here, so each call fetches a manager and runs the module method again.
    return provideTonStrategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideTonStrategyFactory create(BrareniaModule module,
      Provider<TonStrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideTonStrategyFactory(module, strategyManagerProvider);
  }

  public static AccountCoinStrategy provideTonStrategy(BrareniaModule instance,
      TonStrategyManager strategyManager) {
    // If the module method returns null, a NullPointerException is thrown here, so callers never
    // receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideTonStrategy(strategyManager));
  }
}
