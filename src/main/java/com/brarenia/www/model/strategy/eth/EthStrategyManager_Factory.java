/*
 * Lets Dagger obtain an EthStrategyManager. The three providers are stored once at construction.
 * Each get() pulls a CoinModel, AppModel and EthModel from them and passes them to newInstance,
 * which calls the @Inject constructor. No instance is kept, so every get() returns a new manager
 * unless the surrounding component scopes it.
 */
package com.brarenia.www.model.strategy.eth;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EthStrategyManager_Factory implements Factory<EthStrategyManager> {
  private final Provider<CoinModel> coinModelProvider;

  private final Provider<AppModel> appModelProvider;

  private final Provider<EthModel> ethModelProvider;

  public EthStrategyManager_Factory(
      Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider,
      Provider<EthModel> ethModelProvider) {
    this.coinModelProvider = coinModelProvider;
    this.appModelProvider = appModelProvider;
    this.ethModelProvider = ethModelProvider;
  }

  @Override
  public EthStrategyManager get() {
    return newInstance(coinModelProvider.get(), appModelProvider.get(), ethModelProvider.get());
  }

  /**
   * Static shortcut that calls the constructor with the same three providers.
   */
  public static EthStrategyManager_Factory create(
      Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider,
      Provider<EthModel> ethModelProvider) {
    return new EthStrategyManager_Factory(coinModelProvider, appModelProvider, ethModelProvider);
  }

  /**
   * Direct construction path shared with get(); it takes already-resolved models.
   */
  public static EthStrategyManager newInstance(
      CoinModel coinModel, AppModel appModel, EthModel ethModel) {
    return new EthStrategyManager(coinModel, appModel, ethModel);
  }
}
