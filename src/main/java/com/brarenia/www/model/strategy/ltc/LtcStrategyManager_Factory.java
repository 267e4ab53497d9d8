/*
 * Builds LtcStrategyManager instances for dependency injection. Providers for CoinModel, AppModel
 * and BtcModel are kept from construction. Each get() reads all three and passes them to the
 * injectable constructor through newInstance. create() wires a factory from providers, and
 * newInstance() builds a manager from models already in hand.
 */
package com.brarenia.www.model.strategy.ltc;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LtcStrategyManager_Factory implements Factory<LtcStrategyManager> {
  private final Provider<CoinModel> coinModelProvider;

  private final Provider<AppModel> appModelProvider;

  private final Provider<BtcModel> btcModelProvider;

  public LtcStrategyManager_Factory(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<BtcModel> btcModelProvider) {
    this.coinModelProvider = coinModelProvider;
    this.appModelProvider = appModelProvider;
    this.btcModelProvider = btcModelProvider;
  }

  @Override
  public LtcStrategyManager get() {
    // Every call queries all three providers and newInstance always uses new, so each get()
    // produces a separate LtcStrategyManager.
    return newInstance(coinModelProvider.get(), appModelProvider.get(), btcModelProvider.get());
  }

  public static LtcStrategyManager_Factory create(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<BtcModel> btcModelProvider) {
    return new LtcStrategyManager_Factory(coinModelProvider, appModelProvider, btcModelProvider);
  }

  public static LtcStrategyManager newInstance(CoinModel coinModel, AppModel appModel,
      BtcModel btcModel) {
    return new LtcStrategyManager(coinModel, appModel, btcModel);
  }
}
