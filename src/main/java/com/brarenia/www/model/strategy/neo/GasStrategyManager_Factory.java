/*
 * Creates GasStrategyManager instances for the injector using one stored provider per constructor
 * dependency. Each get() pulls a value from every provider and forwards them to newInstance, so a
 * fresh manager is returned on every call. create builds a factory around supplied providers, and
 * newInstance constructs a manager directly from concrete dependencies without touching any
 * provider.
 */
package com.brarenia.www.model.strategy.neo;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GasStrategyManager_Factory implements Factory<GasStrategyManager> {
  private final Provider<CoinModel> coinModelProvider;

  private final Provider<AppModel> appModelProvider;

  private final Provider<XrpModel> xrpModelProvider;

  public GasStrategyManager_Factory(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<XrpModel> xrpModelProvider) {
    this.coinModelProvider = coinModelProvider;
    this.appModelProvider = appModelProvider;
    this.xrpModelProvider = xrpModelProvider;
  }

  @Override
  public GasStrategyManager get() {
    // Arguments follow the constructor order: coin model, app model, XRP model.
    return newInstance(coinModelProvider.get(), appModelProvider.get(), xrpModelProvider.get());
  }

  public static GasStrategyManager_Factory create(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<XrpModel> xrpModelProvider) {
    return new GasStrategyManager_Factory(coinModelProvider, appModelProvider, xrpModelProvider);
  }

  public static GasStrategyManager newInstance(CoinModel coinModel, AppModel appModel,
      XrpModel xrpModel) {
    return new GasStrategyManager(coinModel, appModel, xrpModel);
  }
}
