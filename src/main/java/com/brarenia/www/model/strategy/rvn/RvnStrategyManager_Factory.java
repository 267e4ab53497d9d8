/*
 * Dagger factory for RvnStrategyManager holding one provider for each constructor dependency.
 * get() resolves the CoinModel, AppModel and BtcModel providers and passes the values to
 * newInstance, so every call yields a new manager.
 */
package com.brarenia.www.model.strategy.rvn;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RvnStrategyManager_Factory implements Factory<RvnStrategyManager> {
  /**
   * Providers are kept unresolved, so the models are fetched only when get() runs.
   */
  private final Provider<CoinModel> coinModelProvider;

  private final Provider<AppModel> appModelProvider;

  private final Provider<BtcModel> btcModelProvider;

  public RvnStrategyManager_Factory(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<BtcModel> btcModelProvider) {
    this.coinModelProvider = coinModelProvider;
    this.appModelProvider = appModelProvider;
    this.btcModelProvider = btcModelProvider;
  }

  @Override
  public RvnStrategyManager get() {
    return newInstance(coinModelProvider.get(), appModelProvider.get(), btcModelProvider.get());
  }

  /**
   * Static entry point that wraps the providers without resolving any of them.
   */
  public static RvnStrategyManager_Factory create(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<BtcModel> btcModelProvider) {
    return new RvnStrategyManager_Factory(coinModelProvider, appModelProvider, btcModelProvider);
  }

  /**
   * get() uses this static path; callers that already hold concrete models can use it directly.
   */
  public static RvnStrategyManager newInstance(CoinModel coinModel, AppModel appModel,
      BtcModel btcModel) {
    return new RvnStrategyManager(coinModel, appModel, btcModel);
  }
}
