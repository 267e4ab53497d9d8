/*
 * Dagger factory for Base20StrategyManager. It holds providers for CoinModel, AppModel and
 * EthModel. On each get() it resolves all three and constructs a new manager through newInstance,
 * so repeated calls yield separate instances unless the owning component adds scoping.
 */
package com.brarenia.www.model.strategy.ethbase;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Base20StrategyManager_Factory implements Factory<Base20StrategyManager> {
  private final Provider<CoinModel> coinModelProvider;

  private final Provider<AppModel> appModelProvider;

  private final Provider<EthModel> ethModelProvider;

  public Base20StrategyManager_Factory(
      Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider,
      Provider<EthModel> ethModelProvider) {
    this.coinModelProvider = coinModelProvider;
    this.appModelProvider = appModelProvider;
    this.ethModelProvider = ethModelProvider;
  }

  /**
   * Resolves the providers in the same order the constructor takes them.
   */
  @Override
  public Base20StrategyManager get() {
    return newInstance(coinModelProvider.get(), appModelProvider.get(), ethModelProvider.get());
  }

  public static Base20StrategyManager_Factory create(
      Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider,
      Provider<EthModel> ethModelProvider) {
    return new Base20StrategyManager_Factory(coinModelProvider, appModelProvider, ethModelProvider);
  }

  /**
   * Static construction from resolved models, bypassing providers; get() delegates here.
   */
  public static Base20StrategyManager newInstance(
      CoinModel coinModel, AppModel appModel, EthModel ethModel) {
    return new Base20StrategyManager(coinModel, appModel, ethModel);
  }
}
