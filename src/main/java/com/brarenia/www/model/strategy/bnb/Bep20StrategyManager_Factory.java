/*
 * Implements dagger's Factory for Bep20StrategyManager. It keeps one Provider for each constructor
 * dependency, and each get() pulls a fresh value from all three and hands them to newInstance,
 * which calls the @Inject constructor. create is a static helper that wraps the providers in a new
 * factory. get() builds a new manager on every call, so nothing is cached here.
 */
package com.brarenia.www.model.strategy.bnb;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Bep20StrategyManager_Factory implements Factory<Bep20StrategyManager> {
  private final Provider<CoinModel> coinModelProvider;

  private final Provider<AppModel> appModelProvider;

  private final Provider<XrpModel> xrpModelProvider;

  public Bep20StrategyManager_Factory(
      Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider,
      Provider<XrpModel> xrpModelProvider) {
    this.coinModelProvider = coinModelProvider;
    this.appModelProvider = appModelProvider;
    this.xrpModelProvider = xrpModelProvider;
  }

  @Override
  public Bep20StrategyManager get() {
    // Providers are read in constructor order (coin, app, xrp), so the argument order must stay
    // aligned with the constructor.
    return newInstance(coinModelProvider.get(), appModelProvider.get(), xrpModelProvider.get());
  }

  public static Bep20StrategyManager_Factory create(
      Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider,
      Provider<XrpModel> xrpModelProvider) {
    return new Bep20StrategyManager_Factory(
        coinModelProvider, appModelProvider, xrpModelProvider);
  }

  public static Bep20StrategyManager newInstance(
      CoinModel coinModel, AppModel appModel, XrpModel xrpModel) {
    return new Bep20StrategyManager(coinModel, appModel, xrpModel);
  }
}
