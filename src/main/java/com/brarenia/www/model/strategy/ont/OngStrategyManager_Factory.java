/*
 * Dagger Factory for OngStrategyManager that keeps one Provider for each constructor dependency.
 * The static create builds the factory from those providers. newInstance skips the providers and
 * calls the constructor directly. get() is newInstance fed with one value from each of the three
 * providers.
 */
package com.brarenia.www.model.strategy.ont;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class OngStrategyManager_Factory implements Factory<OngStrategyManager> {
  private final Provider<CoinModel> coinModelProvider;

  private final Provider<AppModel> appModelProvider;

  private final Provider<XrpModel> xrpModelProvider;

  public OngStrategyManager_Factory(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider,
      Provider<XrpModel> xrpModelProvider) {
    this.coinModelProvider = coinModelProvider;
    this.appModelProvider = appModelProvider;
    this.xrpModelProvider = xrpModelProvider;
  }

  @Override
  public OngStrategyManager get() {
    return newInstance(coinModelProvider.get(), appModelProvider.get(), xrpModelProvider.get());
  }

  public static OngStrategyManager_Factory create(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider,
      Provider<XrpModel> xrpModelProvider) {
    return new OngStrategyManager_Factory(coinModelProvider, appModelProvider, xrpModelProvider);
  }

  public static OngStrategyManager newInstance(CoinModel coinModel, AppModel appModel,
      XrpModel xrpModel) {
    return new OngStrategyManager(coinModel, appModel, xrpModel);
  }
}
