/*
 * Builds ZenStrategyManager instances for Dagger from three Providers, one for each constructor
 * dependency. get() calls each provider's get() and passes the values to newInstance, which
 * invokes the constructor directly. create() only wraps the providers in a new factory. The
 * argument order CoinModel, AppModel, BtcModel must match the constructor's.
 */
package com.brarenia.www.model.strategy.zen;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZenStrategyManager_Factory implements Factory<ZenStrategyManager> {
  private final Provider<CoinModel> coinModelProvider;

  private final Provider<AppModel> appModelProvider;

  private final Provider<BtcModel> btcModelProvider;

  public ZenStrategyManager_Factory(
      Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider,
      Provider<BtcModel> btcModelProvider) {
    this.coinModelProvider = coinModelProvider;
    this.appModelProvider = appModelProvider;
    this.btcModelProvider = btcModelProvider;
  }

  @Override
  public ZenStrategyManager get() {
    // A new manager is constructed on every call, and whether its dependencies are shared
    // instances depends on the providers.
    return newInstance(coinModelProvider.get(), appModelProvider.get(), btcModelProvider.get());
  }

  public static ZenStrategyManager_Factory create(
      Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider,
      Provider<BtcModel> btcModelProvider) {
    return new ZenStrategyManager_Factory(coinModelProvider, appModelProvider, btcModelProvider);
  }

  public static ZenStrategyManager newInstance(CoinModel coinModel, AppModel app,
      BtcModel btcModel) {
    return new ZenStrategyManager(coinModel, app, btcModel);
  }
}
