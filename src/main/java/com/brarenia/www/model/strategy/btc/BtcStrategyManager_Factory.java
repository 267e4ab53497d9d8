/*
 * Builds BtcStrategyManager instances: get() constructs one from the coin, app and BTC model
 * providers, then sets its mBtcModel field from a fourth provider. The two BtcModel providers are
 * read separately, so the constructor argument and the field come from independent get() calls.
 */
package com.brarenia.www.model.strategy.btc;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BtcStrategyManager_Factory implements Factory<BtcStrategyManager> {
  private final Provider<CoinModel> coinModelProvider;

  private final Provider<AppModel> appModelProvider;

  private final Provider<BtcModel> btcModelProvider;

  private final Provider<BtcModel> btcStrategyMBtcModelProvider;

  public BtcStrategyManager_Factory(
      Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider,
      Provider<BtcModel> btcModelProvider,
      Provider<BtcModel> btcStrategyMBtcModelProvider) {
    this.coinModelProvider = coinModelProvider;
    this.appModelProvider = appModelProvider;
    this.btcModelProvider = btcModelProvider;
    this.btcStrategyMBtcModelProvider = btcStrategyMBtcModelProvider;
  }

  @Override
  public BtcStrategyManager get() {
    BtcStrategyManager instance = newInstance(coinModelProvider.get(), appModelProvider.get(), btcModelProvider.get());
    // Must follow construction; without it mBtcModel stays null and every address, transaction or
    // signing call on the instance would throw a NullPointerException.
    BtcStrategyManager_MembersInjector.injectMBtcModel(instance, btcStrategyMBtcModelProvider.get());
    return instance;
  }

  public static BtcStrategyManager_Factory create(
      Provider<CoinModel> coinModelProvider, Provider<AppModel> appModelProvider,
      Provider<BtcModel> btcModelProvider, Provider<BtcModel> btcStrategyMBtcModelProvider) {
    return new BtcStrategyManager_Factory(coinModelProvider, appModelProvider, btcModelProvider, btcStrategyMBtcModelProvider);
  }

  /**
   * Skips field injection, so callers must run the members injector afterwards.
   */
  public static BtcStrategyManager newInstance(CoinModel coinModel, AppModel appModel,
      BtcModel btcModel) {
    return new BtcStrategyManager(coinModel, appModel, btcModel);
  }
}
