/*
 * Builds FilStrategyManager instances for dependency injection. The three providers are captured
 * once at construction. On each get() the factory asks them for a CoinModel, an AppModel and an
 * XrpModel, then passes those to the injectable constructor through newInstance. create() is the
 * static way to wire the factory from providers, while newInstance() builds a manager directly
 * from models that are already resolved.
 */
package com.brarenia.www.model.strategy.fil;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilStrategyManager_Factory implements Factory<FilStrategyManager> {
  private final Provider<CoinModel> coinModelProvider;

  private final Provider<AppModel> appModelProvider;

  private final Provider<XrpModel> xrpModelProvider;

  public FilStrategyManager_Factory(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<XrpModel> xrpModelProvider) {
    this.coinModelProvider = coinModelProvider;
    this.appModelProvider = appModelProvider;
    this.xrpModelProvider = xrpModelProvider;
  }

  @Override
  public FilStrategyManager get() {
    // The providers are read on every call and newInstance always constructs a new manager, so
    // each get() yields a separate FilStrategyManager.
    return newInstance(coinModelProvider.get(), appModelProvider.get(), xrpModelProvider.get());
  }

  public static FilStrategyManager_Factory create(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<XrpModel> xrpModelProvider) {
    return new FilStrategyManager_Factory(coinModelProvider, appModelProvider, xrpModelProvider);
  }

  public static FilStrategyManager newInstance(CoinModel coinModel, AppModel appModel,
      XrpModel xrpModel) {
    return new FilStrategyManager(coinModel, appModel, xrpModel);
  }
}
