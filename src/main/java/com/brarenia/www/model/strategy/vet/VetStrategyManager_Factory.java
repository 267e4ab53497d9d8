/*
 * Creates VetStrategyManager by calling the constructor with CoinModel, AppModel and XrpModel,
 * then setting mEthModel through the members injector's static helper. Until that second step
 * runs, address and key calls have no EthModel, so an object from newInstance alone still has a
 * null mEthModel.
 */
package com.brarenia.www.model.strategy.vet;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VetStrategyManager_Factory implements Factory<VetStrategyManager> {
  private final Provider<CoinModel> coinModelProvider;

  private final Provider<AppModel> appModelProvider;

  private final Provider<XrpModel> xrpModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  public VetStrategyManager_Factory(
      Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider,
      Provider<XrpModel> xrpModelProvider,
      Provider<EthModel> mEthModelProvider) {
    this.coinModelProvider = coinModelProvider;
    this.appModelProvider = appModelProvider;
    this.xrpModelProvider = xrpModelProvider;
    this.mEthModelProvider = mEthModelProvider;
  }

  @Override
  public VetStrategyManager get() {
    // Providers are queried again on each get, so each call returns a new manager built from
    // whatever the providers supply at that moment.
    VetStrategyManager instance = newInstance(coinModelProvider.get(), appModelProvider.get(), xrpModelProvider.get());
    VetStrategyManager_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    return instance;
  }

  public static VetStrategyManager_Factory create(
      Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider,
      Provider<XrpModel> xrpModelProvider,
      Provider<EthModel> mEthModelProvider) {
    return new VetStrategyManager_Factory(coinModelProvider, appModelProvider, xrpModelProvider, mEthModelProvider);
  }

  public static VetStrategyManager newInstance(CoinModel coinModel, AppModel appModel,
      XrpModel xrpModel) {
    return new VetStrategyManager(coinModel, appModel, xrpModel);
  }
}
