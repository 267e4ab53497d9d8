/*
 * Supplies Cw20StrategyManager instances to the injector, holding one provider for each
 * constructor dependency. Each get() call asks every provider for a value and passes the values in
 * constructor order to newInstance, so every call builds a new manager. Whether the dependencies
 * are shared depends on how the providers are set up. create wraps given providers in a factory,
 * and newInstance builds a manager from values already in hand.
 */
package com.brarenia.www.model.strategy.luna;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Cw20StrategyManager_Factory implements Factory<Cw20StrategyManager> {
  private final Provider<CoinModel> coinModelProvider;

  private final Provider<AppModel> appModelProvider;

  private final Provider<XrpModel> xrpModelProvider;

  public Cw20StrategyManager_Factory(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<XrpModel> xrpModelProvider) {
    this.coinModelProvider = coinModelProvider;
    this.appModelProvider = appModelProvider;
    this.xrpModelProvider = xrpModelProvider;
  }

  @Override
  public Cw20StrategyManager get() {
    // The providers are read in constructor order: coin model, app model, then XRP model.
    return newInstance(coinModelProvider.get(), appModelProvider.get(), xrpModelProvider.get());
  }

  public static Cw20StrategyManager_Factory create(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<XrpModel> xrpModelProvider) {
    return new Cw20StrategyManager_Factory(coinModelProvider, appModelProvider, xrpModelProvider);
  }

  public static Cw20StrategyManager newInstance(CoinModel coinModel, AppModel appModel,
      XrpModel xrpModel) {
    return new Cw20StrategyManager(coinModel, appModel, xrpModel);
  }
}
