/*
 * Builds ZecStrategyManager instances for Dagger from three Providers, one for each constructor
 * dependency. get() calls each provider's get() and passes the values to newInstance, which
 * invokes the constructor directly. create() only wraps the providers in a new factory. The
 * argument order CoinModel, AppModel, BtcModel must match the constructor's.
 */
package com.brarenia.www.model.strategy.zec;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZecStrategyManager_Factory implements Factory<ZecStrategyManager> {
  private final Provider<CoinModel> coinModelProvider;

  private final Provider<AppModel> appModelProvider;

  private final Provider<BtcModel> btcModelProvider;

  public ZecStrategyManager_Factory(
      Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider,
      Provider<BtcModel> btcModelProvider) {
    this.coinModelProvider = coinModelProvider;
    this.appModelProvider = appModelProvider;
    this.btcModelProvider = btcModelProvider;
  }

  @Override
  public ZecStrategyManager get() {
    // A new manager is constructed on every call, and whether its dependencies are shared
    // instances depends on the providers.
    return newInstance(coinModelProvider.get(), appModelProvider.get(), btcModelProvider.get());
  }

  public static ZecStrategyManager_Factory create(
      Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider,
      Provider<BtcModel> btcModelProvider) {
    return new ZecStrategyManager_Factory(coinModelProvider, appModelProvider, btcModelProvider);
  }

  public static ZecStrategyManager newInstance(CoinModel coinModel, AppModel app,
      BtcModel btcModel) {
    return new ZecStrategyManager(coinModel, app, btcModel);
  }
}
