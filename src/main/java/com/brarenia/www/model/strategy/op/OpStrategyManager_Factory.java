/*
 * Dagger Factory for OpStrategyManager that keeps one Provider for each constructor dependency.
 * The static create builds the factory from those providers, and newInstance calls the constructor
 * without them. get() connects the two by passing one value from each provider to newInstance.
 */
package com.brarenia.www.model.strategy.op;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class OpStrategyManager_Factory implements Factory<OpStrategyManager> {
  private final Provider<CoinModel> coinModelProvider;

  private final Provider<AppModel> appModelProvider;

  private final Provider<EthModel> ethModelProvider;

  public OpStrategyManager_Factory(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider,
      Provider<EthModel> ethModelProvider) {
    this.coinModelProvider = coinModelProvider;
    this.appModelProvider = appModelProvider;
    this.ethModelProvider = ethModelProvider;
  }

  @Override
  public OpStrategyManager get() {
    return newInstance(coinModelProvider.get(), appModelProvider.get(), ethModelProvider.get());
  }

  public static OpStrategyManager_Factory create(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider,
      Provider<EthModel> ethModelProvider) {
    return new OpStrategyManager_Factory(coinModelProvider, appModelProvider, ethModelProvider);
  }

  public static OpStrategyManager newInstance(CoinModel coinModel, AppModel appModel,
      EthModel ethModel) {
    return new OpStrategyManager(coinModel, appModel, ethModel);
  }
}
