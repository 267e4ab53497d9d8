/*
 * Builds UsdtStrategyManager in two steps: the constructor receives CoinModel, AppModel and one
 * BtcModel, then a second BtcModel provider is passed to the parent class's members injector for
 * mBtcModel. Construction must come before that injection, and newInstance by itself performs only
 * the first step.
 */
package com.brarenia.www.model.strategy.usdt;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.strategy.btc.BtcStrategyManager_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UsdtStrategyManager_Factory implements Factory<UsdtStrategyManager> {
  private final Provider<CoinModel> coinModelProvider;

  private final Provider<AppModel> appModelProvider;

  private final Provider<BtcModel> btcModelProvider;

  /**
   * Supplies the BtcModel for the injection step, kept apart from btcModelProvider, which feeds
   * the constructor.
   */
  private final Provider<BtcModel> mBtcModelProvider;

  public UsdtStrategyManager_Factory(
      Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider,
      Provider<BtcModel> btcModelProvider,
      Provider<BtcModel> mBtcModelProvider) {
    this.coinModelProvider = coinModelProvider;
    this.appModelProvider = appModelProvider;
    this.btcModelProvider = btcModelProvider;
    this.mBtcModelProvider = mBtcModelProvider;
  }

  @Override
  public UsdtStrategyManager get() {
    // Every provider is queried again on each call, and each call returns a newly constructed
    // manager.
    UsdtStrategyManager instance = newInstance(coinModelProvider.get(), appModelProvider.get(), btcModelProvider.get());
    BtcStrategyManager_MembersInjector.injectMBtcModel(instance, mBtcModelProvider.get());
    return instance;
  }

  public static UsdtStrategyManager_Factory create(
      Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider,
      Provider<BtcModel> btcModelProvider,
      Provider<BtcModel> mBtcModelProvider) {
    return new UsdtStrategyManager_Factory(coinModelProvider, appModelProvider, btcModelProvider, mBtcModelProvider);
  }

  public static UsdtStrategyManager newInstance(CoinModel coinModel, AppModel appModel,
      BtcModel mBtcModel) {
    return new UsdtStrategyManager(coinModel, appModel, mBtcModel);
  }
}
