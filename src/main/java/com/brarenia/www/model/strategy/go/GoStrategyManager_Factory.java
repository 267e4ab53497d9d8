/*
 * Builds GoStrategyManager instances for dependency injection. Providers for CoinModel, AppModel
 * and EthModel are stored once at construction. Each get() then reads all three and constructs the
 * manager through newInstance. create() wires a factory from providers, and newInstance() builds a
 * manager from models the caller already has.
 */
package com.brarenia.www.model.strategy.go;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoStrategyManager_Factory implements Factory<GoStrategyManager> {
  private final Provider<CoinModel> coinModelProvider;

  private final Provider<AppModel> appModelProvider;

  private final Provider<EthModel> ethModelProvider;

  public GoStrategyManager_Factory(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<EthModel> ethModelProvider) {
    this.coinModelProvider = coinModelProvider;
    this.appModelProvider = appModelProvider;
    this.ethModelProvider = ethModelProvider;
  }

  @Override
  public GoStrategyManager get() {
    // All three providers are queried on every call and newInstance always uses new, so each get()
    // returns a separate manager.
    return newInstance(coinModelProvider.get(), appModelProvider.get(), ethModelProvider.get());
  }

  public static GoStrategyManager_Factory create(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<EthModel> ethModelProvider) {
    return new GoStrategyManager_Factory(coinModelProvider, appModelProvider, ethModelProvider);
  }

  public static GoStrategyManager newInstance(CoinModel coinModel, AppModel appModel,
      EthModel ethModel) {
    return new GoStrategyManager(coinModel, appModel, ethModel);
  }
}
