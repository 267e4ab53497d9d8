/*
 * Resolves an AccountCoinStrategy through BrareniaModule.provideZilStrategy, using a
 * ZilStrategyManager drawn from the provider on each get(). The factory stores only the module and
 * the provider and keeps no result. Two get() calls may therefore yield different objects if
 * either of those returns new ones.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;
import com.brarenia.www.model.strategy.zil.ZilStrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideZilStrategyFactory
    implements Factory<AccountCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<ZilStrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideZilStrategyFactory(BrareniaModule module,
      Provider<ZilStrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public AccountCoinStrategy get() {
    return provideZilStrategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideZilStrategyFactory create(BrareniaModule module,
      Provider<ZilStrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideZilStrategyFactory(module, strategyManagerProvider);
  }

  public static AccountCoinStrategy provideZilStrategy(BrareniaModule instance,
      ZilStrategyManager strategyManager) {
    // A null from the module is turned into a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideZilStrategy(strategyManager));
  }
}
