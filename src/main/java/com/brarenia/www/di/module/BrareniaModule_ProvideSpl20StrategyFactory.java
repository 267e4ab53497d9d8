/*
 * Supplies an AccountCoinStrategy by passing a Spl20StrategyManager, fetched from the stored
 * provider, into the module's provideSpl20Strategy method.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;
import com.brarenia.www.model.strategy.sol.Spl20StrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideSpl20StrategyFactory implements Factory<AccountCoinStrategy> {
  private final BrareniaModule module;

  /**
   * Asked for a manager on every get() call; this factory keeps no instance between calls.
   */
  private final Provider<Spl20StrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideSpl20StrategyFactory(BrareniaModule module,
      Provider<Spl20StrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public AccountCoinStrategy get() {
    // Nothing is cached here, so each call fetches a manager and runs the module method again.
    return provideSpl20Strategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideSpl20StrategyFactory create(BrareniaModule module,
      Provider<Spl20StrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideSpl20StrategyFactory(module, strategyManagerProvider);
  }

  public static AccountCoinStrategy provideSpl20Strategy(BrareniaModule instance,
      Spl20StrategyManager strategyManager) {
    // If the module method returns null, a NullPointerException is thrown here instead of a null
    // reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideSpl20Strategy(strategyManager));
  }
}
