/*
 * Builds a BsvStrategyManager in two stages: constructor injection of the coin, app and BTC
 * models, then field injection of the mBtcModel declared at each class level. Six providers are
 * held, and the three field providers for BtcModel are queried separately from the constructor's
 * one. get() must finish construction before any field injection, and it fills fields from the
 * topmost class down.
 */
package com.brarenia.www.model.strategy.bsv;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.strategy.bch.BchStrategyManager_MembersInjector;
import com.brarenia.www.model.strategy.btc.BtcStrategyManager_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BsvStrategyManager_Factory implements Factory<BsvStrategyManager> {
  private final Provider<CoinModel> coinModelProvider;

  private final Provider<AppModel> appModelProvider;

  private final Provider<BtcModel> btcModelProvider;

  /**
   * Supplies the field declared in BtcStrategyManager, the one its address, transaction and
   * signing methods read.
   */
  private final Provider<BtcModel> btcStrategyMBtcModelProvider;

  private final Provider<BtcModel> bchStrategyMBtcModelProvider;

  private final Provider<BtcModel> bsvStrategyMBtcModelProvider;

  public BsvStrategyManager_Factory(
      Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider,
      Provider<BtcModel> btcModelProvider,
      Provider<BtcModel> btcStrategyMBtcModelProvider,
      Provider<BtcModel> bchStrategyMBtcModelProvider,
      Provider<BtcModel> bsvStrategyMBtcModelProvider) {
    this.coinModelProvider = coinModelProvider;
    this.appModelProvider = appModelProvider;
    this.btcModelProvider = btcModelProvider;
    this.btcStrategyMBtcModelProvider = btcStrategyMBtcModelProvider;
    this.bchStrategyMBtcModelProvider = bchStrategyMBtcModelProvider;
    this.bsvStrategyMBtcModelProvider = bsvStrategyMBtcModelProvider;
  }

  @Override
  public BsvStrategyManager get() {
    // The injected fields are still null inside the constructor, because they are only set after
    // newInstance returns.
    BsvStrategyManager instance = newInstance(coinModelProvider.get(), appModelProvider.get(), btcModelProvider.get());
    // Order runs from superclass to subclass; each call writes a distinct field, since a subclass
    // declaration with the same name hides the superclass one rather than replacing it.
    BtcStrategyManager_MembersInjector.injectMBtcModel(instance, btcStrategyMBtcModelProvider.get());
    BchStrategyManager_MembersInjector.injectMBtcModel(instance, bchStrategyMBtcModelProvider.get());
    BsvStrategyManager_MembersInjector.injectMBtcModel(instance, bsvStrategyMBtcModelProvider.get());
    return instance;
  }

  public static BsvStrategyManager_Factory create(
      Provider<CoinModel> coinModelProvider, Provider<AppModel> appModelProvider,
      Provider<BtcModel> btcModelProvider, Provider<BtcModel> btcStrategyMBtcModelProvider,
      Provider<BtcModel> bchStrategyMBtcModelProvider,
      Provider<BtcModel> bsvStrategyMBtcModelProvider) {
    return new BsvStrategyManager_Factory(coinModelProvider, appModelProvider, btcModelProvider, btcStrategyMBtcModelProvider, bchStrategyMBtcModelProvider, bsvStrategyMBtcModelProvider);
  }

  /**
   * Plain construction with no field injection, so the returned object keeps null mBtcModel fields
   * until an injector runs.
   */
  public static BsvStrategyManager newInstance(CoinModel coinModel, AppModel appModel,
      BtcModel btcModel) {
    return new BsvStrategyManager(coinModel, appModel, btcModel);
  }
}
