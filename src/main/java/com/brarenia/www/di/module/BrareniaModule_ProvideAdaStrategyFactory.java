/*
 * Exposes an AccountCoinStrategy built from an AdaStrategyManager. get() takes the manager from
 * strategyManagerProvider and returns what BrareniaModule.provideAdaStrategy yields for it. Only
 * the module and provider are stored, and neither changes after construction.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.ada.AdaStrategyManager;
import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideAdaStrategyFactory implements Factory<AccountCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<AdaStrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideAdaStrategyFactory(
      BrareniaModule module, Provider<AdaStrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public AccountCoinStrategy get() {
    // The manager is resolved before the module method runs, so a failure while building it is
    // raised first.
    return provideAdaStrategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideAdaStrategyFactory create(
      BrareniaModule module, Provider<AdaStrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideAdaStrategyFactory(module, strategyManagerProvider);
  }

  public static AccountCoinStrategy provideAdaStrategy(
      BrareniaModule module, AdaStrategyManager strategyManager) {
    // Never returns null, because a null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideAdaStrategy(strategyManager));
  }
}
