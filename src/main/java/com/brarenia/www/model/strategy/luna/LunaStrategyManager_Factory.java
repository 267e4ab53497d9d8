/*
 * Builds LunaStrategyManager instances for the injector from three stored providers, one for each
 * constructor argument. get() draws one value from each provider on every call and hands them to
 * newInstance, so each call yields a separate manager. The static create method only wraps
 * providers in a factory, while newInstance skips providers and constructs a manager from ready
 * values.
 */
package com.brarenia.www.model.strategy.luna;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LunaStrategyManager_Factory implements Factory<LunaStrategyManager> {
  private final Provider<CoinModel> coinModelProvider;

  private final Provider<AppModel> appModelProvider;

  private final Provider<XrpModel> xrpModelProvider;

  public LunaStrategyManager_Factory(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<XrpModel> xrpModelProvider) {
    this.coinModelProvider = coinModelProvider;
    this.appModelProvider = appModelProvider;
    this.xrpModelProvider = xrpModelProvider;
  }

  @Override
  public LunaStrategyManager get() {
    // The provider order must match the constructor: coin model, app model, XRP model.
    return newInstance(coinModelProvider.get(), appModelProvider.get(), xrpModelProvider.get());
  }

  public static LunaStrategyManager_Factory create(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<XrpModel> xrpModelProvider) {
    return new LunaStrategyManager_Factory(coinModelProvider, appModelProvider, xrpModelProvider);
  }

  public static LunaStrategyManager newInstance(CoinModel coinModel, AppModel appModel,
      XrpModel xrpModel) {
    return new LunaStrategyManager(coinModel, appModel, xrpModel);
  }
}
