/*
 * Builds Eos20StrategyManager instances for Dagger's Factory contract. Each get() pulls a
 * CoinModel, AppModel and XrpModel from the stored providers and passes them to the constructor.
 * create wraps three providers in a new factory, and newInstance does the same construction from
 * dependencies that are already resolved.
 */
package com.brarenia.www.model.strategy.eos;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Eos20StrategyManager_Factory implements Factory<Eos20StrategyManager> {
  private final Provider<CoinModel> coinModelProvider;

  private final Provider<AppModel> appModelProvider;

  private final Provider<XrpModel> xrpModelProvider;

  public Eos20StrategyManager_Factory(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<XrpModel> xrpModelProvider) {
    this.coinModelProvider = coinModelProvider;
    this.appModelProvider = appModelProvider;
    this.xrpModelProvider = xrpModelProvider;
  }

  @Override
  public Eos20StrategyManager get() {
    // Every call asks each provider again and nothing is cached here, so whether instances are
    // shared depends on the providers, not on this factory.
    return newInstance(coinModelProvider.get(), appModelProvider.get(), xrpModelProvider.get());
  }

  public static Eos20StrategyManager_Factory create(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<XrpModel> xrpModelProvider) {
    return new Eos20StrategyManager_Factory(coinModelProvider, appModelProvider, xrpModelProvider);
  }

  public static Eos20StrategyManager newInstance(CoinModel coinModel, AppModel appModel,
      XrpModel xrpModel) {
    return new Eos20StrategyManager(coinModel, appModel, xrpModel);
  }
}
