/*
 * Supplies an AccountCoinStrategy by passing a Trc20StrategyManager, fetched from the stored
 * provider, into the module's provideTrc20Strategy method.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;
import com.brarenia.www.model.strategy.trx.Trc20StrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideTrc20StrategyFactory implements Factory<AccountCoinStrategy> {
  private final BrareniaModule module;

  /**
   * Asked for a manager on every get() call; this factory keeps no instance between calls.
   */
  private final Provider<Trc20StrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideTrc20StrategyFactory(BrareniaModule module,
      Provider<Trc20StrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public AccountCoinStrategy get() {
    // Nothing is cached here, so each call fetches a manager and runs the module method again.
    return provideTrc20Strategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideTrc20StrategyFactory create(BrareniaModule module,
      Provider<Trc20StrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideTrc20StrategyFactory(module, strategyManagerProvider);
  }

  public static AccountCoinStrategy provideTrc20Strategy(BrareniaModule instance,
      Trc20StrategyManager strategyManager) {
    // If the module method returns null, a NullPointerException is thrown here instead of a null
    // reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideTrc20Strategy(strategyManager));
  }
}
