/*
 * Dagger factory that makes EtcStrategyManager instances from three providers, for CoinModel,
 * AppModel and EthModel. Each get() asks every provider for its current value and builds a new
 * manager through newInstance. Any caching or scoping therefore comes from the component that
 * holds this factory, not from here.
 */
package com.brarenia.www.model.strategy.etc;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EtcStrategyManager_Factory implements Factory<EtcStrategyManager> {
  private final Provider<CoinModel> coinModelProvider;

  private final Provider<AppModel> appModelProvider;

  private final Provider<EthModel> ethModelProvider;

  public EtcStrategyManager_Factory(
      Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider,
      Provider<EthModel> ethModelProvider) {
    this.coinModelProvider = coinModelProvider;
    this.appModelProvider = appModelProvider;
    this.ethModelProvider = ethModelProvider;
  }

  /**
   * Reads the providers in constructor order: CoinModel, AppModel, then EthModel.
   */
  @Override
  public EtcStrategyManager get() {
    return newInstance(coinModelProvider.get(), appModelProvider.get(), ethModelProvider.get());
  }

  public static EtcStrategyManager_Factory create(
      Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider,
      Provider<EthModel> ethModelProvider) {
    return new EtcStrategyManager_Factory(coinModelProvider, appModelProvider, ethModelProvider);
  }

  /**
   * Builds the manager directly from ready models without providers; get() also constructs through
   * here.
   */
  public static EtcStrategyManager newInstance(
      CoinModel coinModel, AppModel appModel, EthModel ethModel) {
    return new EtcStrategyManager(coinModel, appModel, ethModel);
  }
}
