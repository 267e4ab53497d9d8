/*
 * Dagger Factory that builds XrpStrategyManager from three Providers. get() asks each Provider for
 * its value on every call and passes the values to newInstance, which calls the @Inject
 * constructor. create is the static way to wire in the Providers.
 */
package com.brarenia.www.model.strategy.xrp;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class XrpStrategyManager_Factory implements Factory<XrpStrategyManager> {
  private final Provider<CoinModel> coinModelProvider;

  private final Provider<AppModel> appModelProvider;

  private final Provider<XrpModel> xrpModelProvider;

  public XrpStrategyManager_Factory(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<XrpModel> xrpModelProvider) {
    this.coinModelProvider = coinModelProvider;
    this.appModelProvider = appModelProvider;
    this.xrpModelProvider = xrpModelProvider;
  }

  @Override
  public XrpStrategyManager get() {
    // Arguments follow the constructor order: coinModel, appModel, xrpModel.
    return newInstance(coinModelProvider.get(), appModelProvider.get(),
        xrpModelProvider.get());
  }

  public static XrpStrategyManager_Factory create(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<XrpModel> xrpModelProvider) {
    return new XrpStrategyManager_Factory(coinModelProvider, appModelProvider, xrpModelProvider);
  }

  /**
   * Builds a manager directly when the models are already at hand, without going through
   * Providers.
   */
  public static XrpStrategyManager newInstance(CoinModel coinModel, AppModel appModel,
      XrpModel xrpModel) {
    return new XrpStrategyManager(coinModel, appModel, xrpModel);
  }
}
