package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.arb.ArbStrategyManager;
import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideArbStrategyFactory implements Factory<AccountCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<ArbStrategyManager> managerProvider;

  public BrareniaModule_ProvideArbStrategyFactory(BrareniaModule module,
      Provider<ArbStrategyManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public AccountCoinStrategy get() {
    return provideArbStrategy(module, managerProvider.get());
  }

  public static BrareniaModule_ProvideArbStrategyFactory create(BrareniaModule module,
      Provider<ArbStrategyManager> managerProvider) {
    return new BrareniaModule_ProvideArbStrategyFactory(module, managerProvider);
  }

  public static AccountCoinStrategy provideArbStrategy(BrareniaModule instance,
      ArbStrategyManager manager) {
    return Preconditions.checkNotNullFromProvides(instance.provideArbStrategy(manager));
  }
}
