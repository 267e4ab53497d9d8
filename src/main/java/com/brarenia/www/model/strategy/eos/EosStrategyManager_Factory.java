/*
 * Builds EosStrategyManager instances for Dagger's Factory contract. Each get() pulls a CoinModel,
 * AppModel and XrpModel from the stored providers and hands them to the constructor. create wraps
 * three providers in a new factory, and newInstance constructs directly from dependencies that are
 * already resolved.
 */
package com.brarenia.www.model.strategy.eos;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EosStrategyManager_Factory implements Factory<EosStrategyManager> {
  private final Provider<CoinModel> coinModelProvider;

  private final Provider<AppModel> appModelProvider;

  private final Provider<XrpModel> xrpModelProvider;

  public EosStrategyManager_Factory(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<XrpModel> xrpModelProvider) {
    this.coinModelProvider = coinModelProvider;
    this.appModelProvider = appModelProvider;
    this.xrpModelProvider = xrpModelProvider;
  }

  @Override
  public EosStrategyManager get() {
    // Every call asks each provider again and nothing is cached here, so sharing of instances
    // depends on the providers, not on this factory.
    return newInstance(coinModelProvider.get(), appModelProvider.get(), xrpModelProvider.get());
  }

  public static EosStrategyManager_Factory create(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<XrpModel> xrpModelProvider) {
    return new EosStrategyManager_Factory(coinModelProvider, appModelProvider, xrpModelProvider);
  }

  public static EosStrategyManager newInstance(CoinModel coinModel, AppModel appModel,
      XrpModel xrpModel) {
    return new EosStrategyManager(coinModel, appModel, xrpModel);
  }
}
