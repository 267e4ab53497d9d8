/*
 * Dagger factory that creates ZilStrategyManager. It holds one Provider for each constructor
 * dependency, and each get() pulls a value from every provider and calls the constructor, so each
 * call yields a new instance.
 */
package com.brarenia.www.model.strategy.zil;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZilStrategyManager_Factory implements Factory<ZilStrategyManager> {
  private final Provider<CoinModel> coinModelProvider;

  private final Provider<AppModel> appModelProvider;

  private final Provider<XrpModel> xrpModelProvider;

  public ZilStrategyManager_Factory(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<XrpModel> xrpModelProvider) {
    this.coinModelProvider = coinModelProvider;
    this.appModelProvider = appModelProvider;
    this.xrpModelProvider = xrpModelProvider;
  }

  @Override
  public ZilStrategyManager get() {
    // Dependencies are fetched in constructor order: coin model, app model, XRP model.
    return newInstance(coinModelProvider.get(), appModelProvider.get(), xrpModelProvider.get());
  }

  /**
   * Static helper that wraps the three providers in a new factory.
   */
  public static ZilStrategyManager_Factory create(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<XrpModel> xrpModelProvider) {
    return new ZilStrategyManager_Factory(coinModelProvider, appModelProvider, xrpModelProvider);
  }

  /**
   * Calls the constructor directly, with no factory instance needed.
   */
  public static ZilStrategyManager newInstance(CoinModel coinModel, AppModel appModel,
      XrpModel xrpModel) {
    return new ZilStrategyManager(coinModel, appModel, xrpModel);
  }
}
