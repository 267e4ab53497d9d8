package com.brarenia.www.di.module;

import com.brarenia.www.model.strategy.avax.AvaxStrategyManager;
import com.brarenia.www.model.strategy.base.account.AccountCoinStrategy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrareniaModule_ProvideAvaxStrategyFactory implements Factory<AccountCoinStrategy> {
  private final BrareniaModule module;

  private final Provider<AvaxStrategyManager> managerProvider;

  public BrareniaModule_ProvideAvaxStrategyFactory(BrareniaModule module,
      Provider<AvaxStrategyManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public AccountCoinStrategy get() {
    return provideAvaxStrategy(module, managerProvider.get());
  }

  public static BrareniaModule_ProvideAvaxStrategyFactory create(BrareniaModule module,
      Provider<AvaxStrategyManager> managerProvider) {
    return new BrareniaModule_ProvideAvaxStrategyFactory(module, managerProvider);
  }

  public static AccountCoinStrategy provideAvaxStrategy(BrareniaModule instance,
      AvaxStrategyManager manager) {
    return Preconditions.checkNotNullFromProvides(instance.provideAvaxStrategy(manager));
  }
}
