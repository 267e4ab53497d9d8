/*
 * Implements dagger's Factory for BnbStrategyManager. It keeps a Provider for each of the three
 * constructor dependencies and, on every get(), asks each provider for a value and passes them to
 * newInstance, which runs the @Inject constructor. create wraps given providers in a new factory.
 * Each get() returns a new manager; no instance is stored here.
 */
package com.brarenia.www.model.strategy.bnb;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BnbStrategyManager_Factory implements Factory<BnbStrategyManager> {
  private final Provider<CoinModel> coinModelProvider;

  private final Provider<AppModel> appModelProvider;

  private final Provider<XrpModel> xrpModelProvider;

  public BnbStrategyManager_Factory(
      Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider,
      Provider<XrpModel> xrpModelProvider) {
    this.coinModelProvider = coinModelProvider;
    this.appModelProvider = appModelProvider;
    this.xrpModelProvider = xrpModelProvider;
  }

  @Override
  public BnbStrategyManager get() {
    // Providers are queried in constructor order, so a change to the constructor's parameters must
    // be mirrored here and in newInstance.
    return newInstance(coinModelProvider.get(), appModelProvider.get(), xrpModelProvider.get());
  }

  public static BnbStrategyManager_Factory create(
      Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider,
      Provider<XrpModel> xrpModelProvider) {
    return new BnbStrategyManager_Factory(
        coinModelProvider, appModelProvider, xrpModelProvider);
  }

  public static BnbStrategyManager newInstance(
      CoinModel coinModel, AppModel appModel, XrpModel xrpModel) {
    return new BnbStrategyManager(coinModel, appModel, xrpModel);
  }
}
