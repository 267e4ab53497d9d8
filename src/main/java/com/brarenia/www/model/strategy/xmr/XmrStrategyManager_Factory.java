/*
 * Dagger Factory that builds XmrStrategyManager from three Providers. get() asks each Provider for
 * its value on every call and passes the values to newInstance, which calls the @Inject
 * constructor. create is the static way to wire in the Providers.
 */
package com.brarenia.www.model.strategy.xmr;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class XmrStrategyManager_Factory implements Factory<XmrStrategyManager> {
  private final Provider<CoinModel> coinModelProvider;

  private final Provider<AppModel> appModelProvider;

  private final Provider<BtcModel> btcModelProvider;

  public XmrStrategyManager_Factory(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<BtcModel> btcModelProvider) {
    this.coinModelProvider = coinModelProvider;
    this.appModelProvider = appModelProvider;
    this.btcModelProvider = btcModelProvider;
  }

  @Override
  public XmrStrategyManager get() {
    // Arguments follow the constructor order: coinModel, appModel, btcModel.
    return newInstance(coinModelProvider.get(), appModelProvider.get(),
        btcModelProvider.get());
  }

  public static XmrStrategyManager_Factory create(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<BtcModel> btcModelProvider) {
    return new XmrStrategyManager_Factory(coinModelProvider, appModelProvider, btcModelProvider);
  }

  /**
   * Builds a manager directly when the three models are already at hand, without going through
   * Providers.
   */
  public static XmrStrategyManager newInstance(CoinModel coinModel, AppModel appModel,
      BtcModel btcModel) {
    return new XmrStrategyManager(coinModel, appModel, btcModel);
  }
}
