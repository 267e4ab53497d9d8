/*
 * Dagger-style factory that builds SolStrategyManager from three providers and resolves them at
 * each get() call.
 */
package com.brarenia.www.model.strategy.sol;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SolStrategyManager_Factory implements Factory<SolStrategyManager> {
  private final Provider<CoinModel> coinModelProvider;

  private final Provider<AppModel> appModelProvider;

  private final Provider<XrpModel> xrpModelProvider;

  public SolStrategyManager_Factory(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<XrpModel> xrpModelProvider) {
    this.coinModelProvider = coinModelProvider;
    this.appModelProvider = appModelProvider;
    this.xrpModelProvider = xrpModelProvider;
  }

  @Override
  public SolStrategyManager get() {
    // Each call asks every provider again and constructs a new manager, so no instance is cached
    // here; any scoping comes from the providers.
    return newInstance(coinModelProvider.get(), appModelProvider.get(), xrpModelProvider.get());
  }

  /**
   * Static entry point that only stores the providers; none of them is queried until get().
   */
  public static SolStrategyManager_Factory create(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<XrpModel> xrpModelProvider) {
    return new SolStrategyManager_Factory(coinModelProvider, appModelProvider, xrpModelProvider);
  }

  /**
   * Static construction path usable without a factory instance, and also used by get().
   */
  public static SolStrategyManager newInstance(CoinModel coinModel, AppModel appModel,
      XrpModel xrpModel) {
    return new SolStrategyManager(coinModel, appModel, xrpModel);
  }
}
