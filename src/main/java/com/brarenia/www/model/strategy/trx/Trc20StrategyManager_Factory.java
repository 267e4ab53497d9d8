/*
 * Dagger Factory that creates Trc20StrategyManager from three Providers held in final fields.
 * create wraps the providers without resolving them. Each get() resolves the coin model, app model
 * and XRP model providers in that order, then passes them to newInstance, which calls the
 * constructor, so every get() returns a fresh manager.
 */
package com.brarenia.www.model.strategy.trx;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Trc20StrategyManager_Factory implements Factory<Trc20StrategyManager> {
  private final Provider<CoinModel> coinModelProvider;

  private final Provider<AppModel> appModelProvider;

  private final Provider<XrpModel> xrpModelProvider;

  public Trc20StrategyManager_Factory(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<XrpModel> xrpModelProvider) {
    this.coinModelProvider = coinModelProvider;
    this.appModelProvider = appModelProvider;
    this.xrpModelProvider = xrpModelProvider;
  }

  @Override
  public Trc20StrategyManager get() {
    return newInstance(coinModelProvider.get(), appModelProvider.get(), xrpModelProvider.get());
  }

  public static Trc20StrategyManager_Factory create(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<XrpModel> xrpModelProvider) {
    return new Trc20StrategyManager_Factory(coinModelProvider, appModelProvider, xrpModelProvider);
  }

  /**
   * Builds the manager directly from concrete models, skipping the providers altogether.
   */
  public static Trc20StrategyManager newInstance(CoinModel coinModel, AppModel appModel,
      XrpModel xrpModel) {
    return new Trc20StrategyManager(coinModel, appModel, xrpModel);
  }
}
