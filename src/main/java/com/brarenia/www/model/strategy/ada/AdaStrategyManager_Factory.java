/*
 * Supplies AdaStrategyManager instances for dependency injection. Each get() reads one CoinModel,
 * AppModel and XrpModel from the stored providers and passes them to a new manager, so any sharing
 * of those objects depends on the providers. create wraps given providers in a factory, and
 * newInstance builds a manager straight from ready objects.
 */
package com.brarenia.www.model.strategy.ada;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdaStrategyManager_Factory implements Factory<AdaStrategyManager> {
  private final Provider<CoinModel> coinModelProvider;

  private final Provider<AppModel> appModelProvider;

  private final Provider<XrpModel> xrpModelProvider;

  public AdaStrategyManager_Factory(
      Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider,
      Provider<XrpModel> xrpModelProvider) {
    this.coinModelProvider = coinModelProvider;
    this.appModelProvider = appModelProvider;
    this.xrpModelProvider = xrpModelProvider;
  }

  @Override
  public AdaStrategyManager get() {
    // Provider values are passed in constructor order: CoinModel, AppModel, then XrpModel.
    return newInstance(coinModelProvider.get(), appModelProvider.get(), xrpModelProvider.get());
  }

  public static AdaStrategyManager_Factory create(
      Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider,
      Provider<XrpModel> xrpModelProvider) {
    return new AdaStrategyManager_Factory(coinModelProvider, appModelProvider, xrpModelProvider);
  }

  public static AdaStrategyManager newInstance(
      CoinModel coinModel, AppModel appModel, XrpModel xrpModel) {
    return new AdaStrategyManager(coinModel, appModel, xrpModel);
  }
}
