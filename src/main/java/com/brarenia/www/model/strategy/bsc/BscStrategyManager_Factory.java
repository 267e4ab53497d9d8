/*
 * Implements dagger's Factory for BscStrategyManager. It keeps a Provider for each constructor
 * dependency and, on every get(), asks all three for values and passes them to newInstance, which
 * runs the @Inject constructor. create wraps given providers in a new factory. Each call to get()
 * returns a new manager, and nothing is kept between calls.
 */
package com.brarenia.www.model.strategy.bsc;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BscStrategyManager_Factory implements Factory<BscStrategyManager> {
  private final Provider<CoinModel> coinModelProvider;

  private final Provider<AppModel> appModelProvider;

  private final Provider<EthModel> ethModelProvider;

  public BscStrategyManager_Factory(
      Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider,
      Provider<EthModel> ethModelProvider) {
    this.coinModelProvider = coinModelProvider;
    this.appModelProvider = appModelProvider;
    this.ethModelProvider = ethModelProvider;
  }

  @Override
  public BscStrategyManager get() {
    // Providers are read in constructor order (coin, app, eth), so a change to the constructor's
    // parameters must be mirrored here and in newInstance.
    return newInstance(coinModelProvider.get(), appModelProvider.get(), ethModelProvider.get());
  }

  public static BscStrategyManager_Factory create(
      Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider,
      Provider<EthModel> ethModelProvider) {
    return new BscStrategyManager_Factory(
        coinModelProvider, appModelProvider, ethModelProvider);
  }

  public static BscStrategyManager newInstance(
      CoinModel coinModel, AppModel appModel, EthModel ethModel) {
    return new BscStrategyManager(coinModel, appModel, ethModel);
  }
}
