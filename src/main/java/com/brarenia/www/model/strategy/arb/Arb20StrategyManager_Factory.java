/*
 * Supplies Arb20StrategyManager instances for dependency injection. Each get() reads a CoinModel,
 * AppModel and EthModel from the providers and builds a new manager from them, so instances are
 * shared only if a provider shares them. create wraps providers into the factory, and newInstance
 * builds a manager from ready objects.
 */
package com.brarenia.www.model.strategy.arb;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Arb20StrategyManager_Factory implements Factory<Arb20StrategyManager> {
  private final Provider<CoinModel> coinModelProvider;

  private final Provider<AppModel> appModelProvider;

  private final Provider<EthModel> ethModelProvider;

  public Arb20StrategyManager_Factory(
      Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider,
      Provider<EthModel> ethModelProvider) {
    this.coinModelProvider = coinModelProvider;
    this.appModelProvider = appModelProvider;
    this.ethModelProvider = ethModelProvider;
  }

  @Override
  public Arb20StrategyManager get() {
    // Arguments follow the constructor order: CoinModel, AppModel, then EthModel.
    return newInstance(coinModelProvider.get(), appModelProvider.get(), ethModelProvider.get());
  }

  public static Arb20StrategyManager_Factory create(
      Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider,
      Provider<EthModel> ethModelProvider) {
    return new Arb20StrategyManager_Factory(coinModelProvider, appModelProvider, ethModelProvider);
  }

  public static Arb20StrategyManager newInstance(
      CoinModel coinModel, AppModel appModel, EthModel ethModel) {
    return new Arb20StrategyManager(coinModel, appModel, ethModel);
  }
}
