/*
 * Supplies DogeStrategyManager instances for Dagger from providers for the coin, app and BTC
 * models. Each get() call reads all three providers and builds a fresh manager through
 * newInstance, so sharing of the models depends entirely on how the providers are scoped. The
 * static create method wraps the providers into a factory, while newInstance allows direct
 * construction from models already at hand.
 */
package com.brarenia.www.model.strategy.doge;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DogeStrategyManager_Factory implements Factory<DogeStrategyManager> {
  private final Provider<CoinModel> coinModelProvider;

  private final Provider<AppModel> appModelProvider;

  private final Provider<BtcModel> btcModelProvider;

  public DogeStrategyManager_Factory(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<BtcModel> btcModelProvider) {
    this.coinModelProvider = coinModelProvider;
    this.appModelProvider = appModelProvider;
    this.btcModelProvider = btcModelProvider;
  }

  @Override
  public DogeStrategyManager get() {
    // The providers are read in constructor order: coin, app, then BTC model.
    return newInstance(coinModelProvider.get(), appModelProvider.get(), btcModelProvider.get());
  }

  public static DogeStrategyManager_Factory create(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<BtcModel> btcModelProvider) {
    return new DogeStrategyManager_Factory(coinModelProvider, appModelProvider, btcModelProvider);
  }

  /**
   * This is the single construction path, which get() also uses.
   */
  public static DogeStrategyManager newInstance(CoinModel coinModel, AppModel appModel,
      BtcModel btcModel) {
    return new DogeStrategyManager(coinModel, appModel, btcModel);
  }
}
