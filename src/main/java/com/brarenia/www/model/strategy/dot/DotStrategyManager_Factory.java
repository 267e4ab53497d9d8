/*
 * Supplies DotStrategyManager instances for Dagger from providers for the coin, app and XRP
 * models. Each get() call reads the three providers and builds a new manager through newInstance,
 * so sharing of the models depends on how the providers are scoped. The static create method wraps
 * the providers into a factory, and newInstance builds a manager from ready models.
 */
package com.brarenia.www.model.strategy.dot;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DotStrategyManager_Factory implements Factory<DotStrategyManager> {
  private final Provider<CoinModel> coinModelProvider;

  private final Provider<AppModel> appModelProvider;

  private final Provider<XrpModel> xrpModelProvider;

  public DotStrategyManager_Factory(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<XrpModel> xrpModelProvider) {
    this.coinModelProvider = coinModelProvider;
    this.appModelProvider = appModelProvider;
    this.xrpModelProvider = xrpModelProvider;
  }

  @Override
  public DotStrategyManager get() {
    // The providers are read in constructor order: coin, app, then XRP model.
    return newInstance(coinModelProvider.get(), appModelProvider.get(), xrpModelProvider.get());
  }

  public static DotStrategyManager_Factory create(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<XrpModel> xrpModelProvider) {
    return new DotStrategyManager_Factory(coinModelProvider, appModelProvider, xrpModelProvider);
  }

  /**
   * This is the single construction path, which get() also uses.
   */
  public static DotStrategyManager newInstance(CoinModel coinModel, AppModel appModel,
      XrpModel xrpModel) {
    return new DotStrategyManager(coinModel, appModel, xrpModel);
  }
}
