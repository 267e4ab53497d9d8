/*
 * Resolves an AccountCoinStrategy through BrareniaModule.provideZksStrategy, using a
 * ZksStrategyManager drawn from the provider. Construction records only those two references.
 * Every get() asks the provider for a manager and calls the module again, keeping no result.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;
import com.brarenia.www.model.strategy.zks.ZksStrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideZksStrategyFactory
    implements Factory<AccountCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<ZksStrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideZksStrategyFactory(BrareniaModule module,
      Provider<ZksStrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public AccountCoinStrategy get() {
    // The manager is fetched first, so a failure in its provider surfaces from get() before the
    // module runs.
    return provideZksStrategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideZksStrategyFactory create(BrareniaModule module,
      Provider<ZksStrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideZksStrategyFactory(module, strategyManagerProvider);
  }

  public static AccountCoinStrategy provideZksStrategy(BrareniaModule instance,
      ZksStrategyManager strategyManager) {
    // Throws NullPointerException when the module returns null, so no null strategy is injected.
    return Preconditions.checkNotNullFromProvides(instance.provideZksStrategy(strategyManager));
  }
}
