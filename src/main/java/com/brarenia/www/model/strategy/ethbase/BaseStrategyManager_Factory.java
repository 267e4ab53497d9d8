/*
 * Dagger factory for BaseStrategyManager. It keeps three providers and, on every get(), resolves a
 * CoinModel, AppModel and EthModel and hands them to newInstance, which runs the @Inject
 * constructor. Nothing is cached here, so each call produces a new manager.
 */
package com.brarenia.www.model.strategy.ethbase;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseStrategyManager_Factory implements Factory<BaseStrategyManager> {
  private final Provider<CoinModel> coinModelProvider;

  private final Provider<AppModel> appModelProvider;

  private final Provider<EthModel> ethModelProvider;

  public BaseStrategyManager_Factory(
      Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider,
      Provider<EthModel> ethModelProvider) {
    this.coinModelProvider = coinModelProvider;
    this.appModelProvider = appModelProvider;
    this.ethModelProvider = ethModelProvider;
  }

  @Override
  public BaseStrategyManager get() {
    return newInstance(coinModelProvider.get(), appModelProvider.get(), ethModelProvider.get());
  }

  /**
   * Static shortcut equivalent to calling the constructor with these providers.
   */
  public static BaseStrategyManager_Factory create(
      Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider,
      Provider<EthModel> ethModelProvider) {
    return new BaseStrategyManager_Factory(coinModelProvider, appModelProvider, ethModelProvider);
  }

  /**
   * Builds from already-resolved models; get() uses this same path.
   */
  public static BaseStrategyManager newInstance(
      CoinModel coinModel, AppModel appModel, EthModel ethModel) {
    return new BaseStrategyManager(coinModel, appModel, ethModel);
  }
}
