package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;
import com.brarenia.www.model.strategy.ethbase.BaseStrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideBaseStrategyFactory implements Factory<AccountCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<BaseStrategyManager> managerProvider;

  public BrareniaModule_ProvideBaseStrategyFactory(BrareniaModule module,
      Provider<BaseStrategyManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public AccountCoinStrategy get() {
    return provideBaseStrategy(module, managerProvider.get());
  }

  public static BrareniaModule_ProvideBaseStrategyFactory create(BrareniaModule module,
      Provider<BaseStrategyManager> managerProvider) {
    return new BrareniaModule_ProvideBaseStrategyFactory(module, managerProvider);
  }

  public static AccountCoinStrategy provideBaseStrategy(BrareniaModule instance,
      BaseStrategyManager manager) {
    return Preconditions.checkNotNullFromProvides(instance.provideBaseStrategy(manager));
  }
}
