/*
 * Dagger factory that builds a BchStrategyManager: it calls the constructor with the coin, app and
 * BTC models from their providers and then runs two field injections. The first goes through
 * BtcStrategyManager's members injector and the second sets the field declared in
 * BchStrategyManager, each from its own provider.
 */
package com.brarenia.www.model.strategy.bch;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.strategy.btc.BtcStrategyManager_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BchStrategyManager_Factory implements Factory<BchStrategyManager> {
  private final Provider<CoinModel> coinModelProvider;

  private final Provider<AppModel> appModelProvider;

  private final Provider<BtcModel> btcModelProvider;

  private final Provider<BtcModel> mBtcModelProvider;

  private final Provider<BtcModel> mBtcModelProvider2;

  public BchStrategyManager_Factory(
      Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider,
      Provider<BtcModel> btcModelProvider,
      Provider<BtcModel> mBtcModelProvider,
      Provider<BtcModel> mBtcModelProvider2) {
    this.coinModelProvider = coinModelProvider;
    this.appModelProvider = appModelProvider;
    this.btcModelProvider = btcModelProvider;
    this.mBtcModelProvider = mBtcModelProvider;
    this.mBtcModelProvider2 = mBtcModelProvider2;
  }

  @Override
  public BchStrategyManager get() {
    BchStrategyManager instance =
        newInstance(coinModelProvider.get(), appModelProvider.get(), btcModelProvider.get());
    BtcStrategyManager_MembersInjector.injectMBtcModel(instance, mBtcModelProvider.get());
    // Runs after the injection through BtcStrategyManager's injector, so the subclass's own field
    // is set last.
    BchStrategyManager_MembersInjector.injectMBtcModel(instance, mBtcModelProvider2.get());
    return instance;
  }

  /**
   * create wraps the providers in a factory, while newInstance builds a manager with no field
   * injection at all.
   */
  public static BchStrategyManager_Factory create(
      Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider,
      Provider<BtcModel> btcModelProvider,
      Provider<BtcModel> mBtcModelProvider,
      Provider<BtcModel> mBtcModelProvider2) {
    return new BchStrategyManager_Factory(
        coinModelProvider,
        appModelProvider,
        btcModelProvider,
        mBtcModelProvider,
        mBtcModelProvider2);
  }

  public static BchStrategyManager newInstance(
      CoinModel coinModel, AppModel appModel, BtcModel btcModel) {
    return new BchStrategyManager(coinModel, appModel, btcModel);
  }
}
