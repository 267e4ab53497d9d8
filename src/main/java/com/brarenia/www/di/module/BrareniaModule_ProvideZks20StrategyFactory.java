/*
 * Resolves an AccountCoinStrategy through BrareniaModule.provideZks20Strategy with a
 * Zks20StrategyManager fetched from the provider. The instance path, get(), and the static method
 * end in the same module call; the static one takes a manager the caller already has. No value is
 * held between calls.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;
import com.brarenia.www.model.strategy.zks.Zks20StrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideZks20StrategyFactory
    implements Factory<AccountCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<Zks20StrategyManager> strategyManagerProvider;

  public BrareniaModule_ProvideZks20StrategyFactory(BrareniaModule module,
      Provider<Zks20StrategyManager> strategyManagerProvider) {
    this.module = module;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public AccountCoinStrategy get() {
    return provideZks20Strategy(module, strategyManagerProvider.get());
  }

  public static BrareniaModule_ProvideZks20StrategyFactory create(BrareniaModule module,
      Provider<Zks20StrategyManager> strategyManagerProvider) {
    return new BrareniaModule_ProvideZks20StrategyFactory(module, strategyManagerProvider);
  }

  public static AccountCoinStrategy provideZks20Strategy(BrareniaModule instance,
      Zks20StrategyManager strategyManager) {
    // checkNotNullFromProvides throws NullPointerException if the module hands back null.
    return Preconditions.checkNotNullFromProvides(instance.provideZks20Strategy(strategyManager));
  }
}
