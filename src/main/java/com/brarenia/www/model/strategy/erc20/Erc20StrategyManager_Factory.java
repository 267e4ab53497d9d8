/*
 * Builds Erc20StrategyManager instances for Dagger's Factory contract. Each get() pulls a
 * CoinModel, AppModel and EthModel from the stored providers and passes them to the constructor.
 * create wraps three providers in a new factory, and newInstance does the same construction from
 * dependencies that are already resolved.
 */
package com.brarenia.www.model.strategy.erc20;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Erc20StrategyManager_Factory implements Factory<Erc20StrategyManager> {
  private final Provider<CoinModel> coinModelProvider;

  private final Provider<AppModel> appModelProvider;

  private final Provider<EthModel> ethModelProvider;

  public Erc20StrategyManager_Factory(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<EthModel> ethModelProvider) {
    this.coinModelProvider = coinModelProvider;
    this.appModelProvider = appModelProvider;
    this.ethModelProvider = ethModelProvider;
  }

  @Override
  public Erc20StrategyManager get() {
    // Every call asks each provider again and nothing is cached here, so whether instances are
    // shared depends on the providers, not on this factory.
    return newInstance(coinModelProvider.get(), appModelProvider.get(), ethModelProvider.get());
  }

  public static Erc20StrategyManager_Factory create(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<EthModel> ethModelProvider) {
    return new Erc20StrategyManager_Factory(coinModelProvider, appModelProvider, ethModelProvider);
  }

  public static Erc20StrategyManager newInstance(CoinModel coinModel, AppModel appModel,
      EthModel ethModel) {
    return new Erc20StrategyManager(coinModel, appModel, ethModel);
  }
}
