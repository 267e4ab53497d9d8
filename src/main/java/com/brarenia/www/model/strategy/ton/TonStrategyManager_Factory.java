/*
 * Dagger Factory for TonStrategyManager that stores a Provider for each constructor dependency.
 * The static create method builds the factory. Each get() pulls a current value from the coin, app
 * and XRP model providers, in that order, and forwards them to newInstance, which invokes the
 * constructor, so repeated get() calls yield separate managers.
 */
package com.brarenia.www.model.strategy.ton;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TonStrategyManager_Factory implements Factory<TonStrategyManager> {
  private final Provider<CoinModel> coinModelProvider;

  private final Provider<AppModel> appModelProvider;

  private final Provider<XrpModel> xrpModelProvider;

  public TonStrategyManager_Factory(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<XrpModel> xrpModelProvider) {
    this.coinModelProvider = coinModelProvider;
    this.appModelProvider = appModelProvider;
    this.xrpModelProvider = xrpModelProvider;
  }

  @Override
  public TonStrategyManager get() {
    return newInstance(coinModelProvider.get(), appModelProvider.get(), xrpModelProvider.get());
  }

  public static TonStrategyManager_Factory create(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<XrpModel> xrpModelProvider) {
    return new TonStrategyManager_Factory(coinModelProvider, appModelProvider, xrpModelProvider);
  }

  /**
   * Direct construction path for callers that already hold the three models and need no providers.
   */
  public static TonStrategyManager newInstance(CoinModel coinModel, AppModel appModel,
      XrpModel xrpModel) {
    return new TonStrategyManager(coinModel, appModel, xrpModel);
  }
}
