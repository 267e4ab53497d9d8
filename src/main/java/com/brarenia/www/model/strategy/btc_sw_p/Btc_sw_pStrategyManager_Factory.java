/*
 * Dagger factory that produces Btc_sw_pStrategyManager instances from three providers. get() takes
 * a CoinModel, an AppModel and a BtcModel from its providers on each call and passes them to
 * newInstance, which calls the @Inject constructor. create only wraps the providers in a factory.
 * Whether the dependencies are shared between managers depends on how those providers are scoped.
 */
package com.brarenia.www.model.strategy.btc_sw_p;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Btc_sw_pStrategyManager_Factory implements Factory<Btc_sw_pStrategyManager> {
  private final Provider<CoinModel> coinModelProvider;

  private final Provider<AppModel> appModelProvider;

  private final Provider<BtcModel> btcModelProvider;

  public Btc_sw_pStrategyManager_Factory(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<BtcModel> btcModelProvider) {
    this.coinModelProvider = coinModelProvider;
    this.appModelProvider = appModelProvider;
    this.btcModelProvider = btcModelProvider;
  }

  // Builds a new manager on every call; the factory itself keeps no instance.
  @Override
  public Btc_sw_pStrategyManager get() {
    return newInstance(coinModelProvider.get(), appModelProvider.get(), btcModelProvider.get());
  }

  public static Btc_sw_pStrategyManager_Factory create(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<BtcModel> btcModelProvider) {
    return new Btc_sw_pStrategyManager_Factory(coinModelProvider, appModelProvider, btcModelProvider);
  }

  public static Btc_sw_pStrategyManager newInstance(CoinModel coinModel, AppModel appModel,
      BtcModel btcModel) {
    return new Btc_sw_pStrategyManager(coinModel, appModel, btcModel);
  }
}
