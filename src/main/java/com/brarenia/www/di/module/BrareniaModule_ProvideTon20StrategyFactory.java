/*
 * Supplies an AccountCoinStrategy by passing a Ton20StrategyManager, fetched from the stored
 * provider, into the module's provideTon20Strategy method.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;
import com.brarenia.www.model.strategy.ton.Ton20StrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideTon20StrategyFactory implements Factory<AccountCoinStrategy> {
  private final BrareniaModule module;

  /**
   * Asked for a manager on every get() call; this factory keeps no instance between calls.
   */
  private final Provider<Ton20StrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideTon20StrategyFactory(BrareniaModule module,
      Provider<Ton20StrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public AccountCoinStrategy get() {
    // Nothing is cached here, so each call fetches a manager and runs the module method again.
    return provideTon20Strategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideTon20StrategyFactory create(BrareniaModule module,
      Provider<Ton20StrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideTon20StrategyFactory(module, strategyManagerProvider);
  }

  public static AccountCoinStrategy provideTon20Strategy(BrareniaModule instance,
      Ton20StrategyManager strategyManager) {
    // If the module method returns null, a NullPointerException is thrown here instead of a null
    // reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideTon20Strategy(strategyManager));
  }
}
