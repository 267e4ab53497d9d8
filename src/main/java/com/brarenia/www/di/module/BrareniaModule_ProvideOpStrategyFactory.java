package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;
import com.brarenia.www.model.strategy.op.OpStrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideOpStrategyFactory implements Factory<AccountCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<OpStrategyManager> managerProvider;

  public BrareniaModule_ProvideOpStrategyFactory(BrareniaModule module,
      Provider<OpStrategyManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public AccountCoinStrategy get() {
    return provideOpStrategy(module, managerProvider.get());
  }

  public static BrareniaModule_ProvideOpStrategyFactory create(BrareniaModule module,
      Provider<OpStrategyManager> managerProvider) {
    return new BrareniaModule_ProvideOpStrategyFactory(module, managerProvider);
  }

  public static AccountCoinStrategy provideOpStrategy(BrareniaModule instance,
      OpStrategyManager manager) {
    return Preconditions.checkNotNullFromProvides(instance.provideOpStrategy(manager));
  }
}
