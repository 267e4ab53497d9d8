/*
 * Dagger factory for ZksStrategyManager. It holds providers for the three constructor models plus
 * EthModel, and each get() builds a new object and then injects the EthModel field. The static
 * newInstance skips that second step.
 */
package com.brarenia.www.model.strategy.zks;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZksStrategyManager_Factory implements Factory<ZksStrategyManager> {
  private final Provider<CoinModel> coinModelProvider;

  private final Provider<AppModel> appModelProvider;

  private final Provider<XrpModel> xrpModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  public ZksStrategyManager_Factory(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<XrpModel> xrpModelProvider,
      Provider<EthModel> mEthModelProvider) {
    this.coinModelProvider = coinModelProvider;
    this.appModelProvider = appModelProvider;
    this.xrpModelProvider = xrpModelProvider;
    this.mEthModelProvider = mEthModelProvider;
  }

  @Override
  public ZksStrategyManager get() {
    // Field injection must follow construction; before the next line mEthModel is null, and
    // getCoinWallet or isAddress would fail.
    ZksStrategyManager instance = newInstance(coinModelProvider.get(), appModelProvider.get(), xrpModelProvider.get());
    ZksStrategyManager_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    return instance;
  }

  /**
   * Static helper that wraps the four providers in a new factory.
   */
  public static ZksStrategyManager_Factory create(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<XrpModel> xrpModelProvider,
      Provider<EthModel> mEthModelProvider) {
    return new ZksStrategyManager_Factory(coinModelProvider, appModelProvider, xrpModelProvider, mEthModelProvider);
  }

  /**
   * Constructor only: mEthModel stays unset.
   */
  public static ZksStrategyManager newInstance(CoinModel coinModel, AppModel appModel,
      XrpModel xrpModel) {
    return new ZksStrategyManager(coinModel, appModel, xrpModel);
  }
}
