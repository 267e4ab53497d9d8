/*
 * Creates VthoStrategyManager with CoinModel, AppModel and XrpModel, then sets the inherited
 * mEthModel through the VET injector's helper, because that field is declared on
 * VetStrategyManager. newInstance by itself skips the second step.
 */
package com.brarenia.www.model.strategy.vet;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VthoStrategyManager_Factory implements Factory<VthoStrategyManager> {
  private final Provider<CoinModel> coinModelProvider;

  private final Provider<AppModel> appModelProvider;

  private final Provider<XrpModel> xrpModelProvider;

  /**
   * The only dependency injected after construction; without it, the inherited address and key
   * calls would have no EthModel.
   */
  private final Provider<EthModel> mEthModelProvider;

  public VthoStrategyManager_Factory(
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
  public VthoStrategyManager get() {
    VthoStrategyManager instance = newInstance(coinModelProvider.get(), appModelProvider.get(), xrpModelProvider.get());
    // A VthoStrategyManager is accepted here because it is a subclass of VetStrategyManager.
    VetStrategyManager_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    return instance;
  }

  public static VthoStrategyManager_Factory create(
      Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider,
      Provider<XrpModel> xrpModelProvider,
      Provider<EthModel> mEthModelProvider) {
    return new VthoStrategyManager_Factory(coinModelProvider, appModelProvider, xrpModelProvider, mEthModelProvider);
  }

  public static VthoStrategyManager newInstance(CoinModel coinModel, AppModel appModel,
      XrpModel xrpModel) {
    return new VthoStrategyManager(coinModel, appModel, xrpModel);
  }
}
