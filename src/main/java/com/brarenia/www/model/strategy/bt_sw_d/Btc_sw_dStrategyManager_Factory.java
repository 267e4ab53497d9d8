/*
 * Creates Btc_sw_dStrategyManager instances by pulling a CoinModel, AppModel and BtcModel from
 * their providers on each get() call and passing them to the constructor. No field injection step
 * follows, because the class declares no injected fields.
 */
package com.brarenia.www.model.strategy.bt_sw_d;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Btc_sw_dStrategyManager_Factory implements Factory<Btc_sw_dStrategyManager> {
  private final Provider<CoinModel> coinModelProvider;

  private final Provider<AppModel> appModelProvider;

  private final Provider<BtcModel> btcModelProvider;

  public Btc_sw_dStrategyManager_Factory(
      Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider,
      Provider<BtcModel> btcModelProvider) {
    this.coinModelProvider = coinModelProvider;
    this.appModelProvider = appModelProvider;
    this.btcModelProvider = btcModelProvider;
  }

  @Override
  public Btc_sw_dStrategyManager get() {
    // Each call builds a new instance; whether the models are shared depends on how the providers
    // are scoped.
    return newInstance(coinModelProvider.get(), appModelProvider.get(), btcModelProvider.get());
  }

  public static Btc_sw_dStrategyManager_Factory create(
      Provider<CoinModel> coinModelProvider, Provider<AppModel> appModelProvider,
      Provider<BtcModel> btcModelProvider) {
    return new Btc_sw_dStrategyManager_Factory(coinModelProvider, appModelProvider, btcModelProvider);
  }

  /**
   * Direct construction path that bypasses the providers, for when the three models are already at
   * hand.
   */
  public static Btc_sw_dStrategyManager newInstance(CoinModel coinModel, AppModel appModel,
      BtcModel btcModel) {
    return new Btc_sw_dStrategyManager(coinModel, appModel, btcModel);
  }
}
