/*
 * Dagger-style factory that builds StxStrategyManager from three providers and resolves them at
 * each get() call.
 */
package com.brarenia.www.model.strategy.stx;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StxStrategyManager_Factory implements Factory<StxStrategyManager> {
  private final Provider<CoinModel> coinModelProvider;

  private final Provider<AppModel> appModelProvider;

  private final Provider<XrpModel> xrpModelProvider;

  public StxStrategyManager_Factory(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<XrpModel> xrpModelProvider) {
    this.coinModelProvider = coinModelProvider;
    this.appModelProvider = appModelProvider;
    this.xrpModelProvider = xrpModelProvider;
  }

  @Override
  public StxStrategyManager get() {
    // Each call asks every provider again and constructs a new manager, so no instance is cached
    // here; any scoping comes from the providers.
    return newInstance(coinModelProvider.get(), appModelProvider.get(), xrpModelProvider.get());
  }

  /**
   * Static entry point that only stores the providers; none of them is queried until get().
   */
  public static StxStrategyManager_Factory create(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<XrpModel> xrpModelProvider) {
    return new StxStrategyManager_Factory(coinModelProvider, appModelProvider, xrpModelProvider);
  }

  /**
   * Static construction path usable without a factory instance, and also used by get().
   */
  public static StxStrategyManager newInstance(CoinModel coinModel, AppModel appModel,
      XrpModel xrpModel) {
    return new StxStrategyManager(coinModel, appModel, xrpModel);
  }
}
