/*
 * Dagger-style factory that builds Spl20StrategyManager from three providers and resolves them at
 * each get() call.
 */
package com.brarenia.www.model.strategy.sol;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Spl20StrategyManager_Factory implements Factory<Spl20StrategyManager> {
  private final Provider<CoinModel> coinModelProvider;

  private final Provider<AppModel> appModelProvider;

  private final Provider<XrpModel> xrpModelProvider;

  public Spl20StrategyManager_Factory(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<XrpModel> xrpModelProvider) {
    this.coinModelProvider = coinModelProvider;
    this.appModelProvider = appModelProvider;
    this.xrpModelProvider = xrpModelProvider;
  }

  @Override
  public Spl20StrategyManager get() {
    // Each call asks every provider again and constructs a new manager, so no instance is cached
    // here; any scoping comes from the providers.
    return newInstance(coinModelProvider.get(), appModelProvider.get(), xrpModelProvider.get());
  }

  /**
   * Static entry point that only stores the providers; none of them is queried until get().
   */
  public static Spl20StrategyManager_Factory create(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<XrpModel> xrpModelProvider) {
    return new Spl20StrategyManager_Factory(coinModelProvider, appModelProvider, xrpModelProvider);
  }

  /**
   * Static construction path usable without a factory instance, and also used by get().
   */
  public static Spl20StrategyManager newInstance(CoinModel coinModel, AppModel appModel,
      XrpModel xrpModel) {
    return new Spl20StrategyManager(coinModel, appModel, xrpModel);
  }
}
