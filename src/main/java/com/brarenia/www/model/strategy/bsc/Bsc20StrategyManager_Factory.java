/*
 * Implements dagger's Factory for Bsc20StrategyManager. It holds one Provider per constructor
 * dependency, and each get() pulls a value from the coin, app and eth providers and passes them to
 * newInstance, which calls the @Inject constructor. create is a static helper that builds the
 * factory from providers. A new manager is built on every get() call; nothing is cached.
 */
package com.brarenia.www.model.strategy.bsc;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Bsc20StrategyManager_Factory implements Factory<Bsc20StrategyManager> {
  private final Provider<CoinModel> coinModelProvider;

  private final Provider<AppModel> appModelProvider;

  private final Provider<EthModel> ethModelProvider;

  public Bsc20StrategyManager_Factory(
      Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider,
      Provider<EthModel> ethModelProvider) {
    this.coinModelProvider = coinModelProvider;
    this.appModelProvider = appModelProvider;
    this.ethModelProvider = ethModelProvider;
  }

  @Override
  public Bsc20StrategyManager get() {
    // Provider reads follow constructor order, so a change to the constructor's parameters must be
    // mirrored here.
    return newInstance(coinModelProvider.get(), appModelProvider.get(), ethModelProvider.get());
  }

  public static Bsc20StrategyManager_Factory create(
      Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider,
      Provider<EthModel> ethModelProvider) {
    return new Bsc20StrategyManager_Factory(
        coinModelProvider, appModelProvider, ethModelProvider);
  }

  public static Bsc20StrategyManager newInstance(
      CoinModel coinModel, AppModel appModel, EthModel ethModel) {
    return new Bsc20StrategyManager(coinModel, appModel, ethModel);
  }
}
