/*
 * Dagger factory for Zks20StrategyManager. Each get() first builds the object through its
 * constructor with the coin, app and XRP models. It then sets the inherited mEthModel field
 * through ZksStrategyManager_MembersInjector, because that field is injected by field and not
 * through the constructor.
 */
package com.brarenia.www.model.strategy.zks;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Zks20StrategyManager_Factory implements Factory<Zks20StrategyManager> {
  private final Provider<CoinModel> coinModelProvider;

  private final Provider<AppModel> appModelProvider;

  private final Provider<XrpModel> xrpModelProvider;

  /**
   * Supplies the EthModel for the field declared in ZksStrategyManager.
   */
  private final Provider<EthModel> mEthModelProvider;

  public Zks20StrategyManager_Factory(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<XrpModel> xrpModelProvider,
      Provider<EthModel> mEthModelProvider) {
    this.coinModelProvider = coinModelProvider;
    this.appModelProvider = appModelProvider;
    this.xrpModelProvider = xrpModelProvider;
    this.mEthModelProvider = mEthModelProvider;
  }

  @Override
  public Zks20StrategyManager get() {
    // Until the next line runs, the instance has no EthModel, and getCoinWallet or isAddress would
    // hit a null mEthModel.
    Zks20StrategyManager instance = newInstance(coinModelProvider.get(), appModelProvider.get(), xrpModelProvider.get());
    // The parent class's injector is used because mEthModel is declared in ZksStrategyManager; the
    // subclass instance is accepted as that type.
    ZksStrategyManager_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    return instance;
  }

  public static Zks20StrategyManager_Factory create(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<XrpModel> xrpModelProvider,
      Provider<EthModel> mEthModelProvider) {
    return new Zks20StrategyManager_Factory(coinModelProvider, appModelProvider, xrpModelProvider, mEthModelProvider);
  }

  /**
   * Constructor only: mEthModel stays unset, so callers using this directly must inject it
   * afterwards.
   */
  public static Zks20StrategyManager newInstance(CoinModel coinModel, AppModel appModel,
      XrpModel xrpModel) {
    return new Zks20StrategyManager(coinModel, appModel, xrpModel);
  }
}
