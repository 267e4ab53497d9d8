/*
 * Dagger factory for QtumStrategyManager that keeps one provider for each constructor dependency.
 * get() resolves the CoinModel, AppModel and XrpModel providers and passes the values to
 * newInstance, so every call constructs a new manager.
 */
package com.brarenia.www.model.strategy.qtum;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QtumStrategyManager_Factory implements Factory<QtumStrategyManager> {
  /**
   * Providers are held unresolved, so the models are looked up only at get() time.
   */
  private final Provider<CoinModel> coinModelProvider;

  private final Provider<AppModel> appModelProvider;

  private final Provider<XrpModel> xrpModelProvider;

  public QtumStrategyManager_Factory(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<XrpModel> xrpModelProvider) {
    this.coinModelProvider = coinModelProvider;
    this.appModelProvider = appModelProvider;
    this.xrpModelProvider = xrpModelProvider;
  }

  @Override
  public QtumStrategyManager get() {
    return newInstance(coinModelProvider.get(), appModelProvider.get(), xrpModelProvider.get());
  }

  /**
   * Static entry point that wraps the providers without resolving any of them.
   */
  public static QtumStrategyManager_Factory create(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<XrpModel> xrpModelProvider) {
    return new QtumStrategyManager_Factory(coinModelProvider, appModelProvider, xrpModelProvider);
  }

  /**
   * get() uses this static path; code that already holds concrete models can call it directly.
   */
  public static QtumStrategyManager newInstance(CoinModel coinModel, AppModel appModel,
      XrpModel xrpModel) {
    return new QtumStrategyManager(coinModel, appModel, xrpModel);
  }
}
