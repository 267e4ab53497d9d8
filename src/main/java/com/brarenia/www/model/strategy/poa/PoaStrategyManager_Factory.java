/*
 * Dagger factory that builds PoaStrategyManager instances from three providers, one for each
 * constructor dependency. get() asks each provider for a value and hands the values to
 * newInstance, so every call constructs a fresh manager.
 */
package com.brarenia.www.model.strategy.poa;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PoaStrategyManager_Factory implements Factory<PoaStrategyManager> {
  /**
   * Providers are stored rather than resolved here, so the dependencies are fetched only when
   * get() runs.
   */
  private final Provider<CoinModel> coinModelProvider;

  private final Provider<AppModel> appModelProvider;

  private final Provider<EthModel> ethModelProvider;

  public PoaStrategyManager_Factory(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<EthModel> ethModelProvider) {
    this.coinModelProvider = coinModelProvider;
    this.appModelProvider = appModelProvider;
    this.ethModelProvider = ethModelProvider;
  }

  @Override
  public PoaStrategyManager get() {
    return newInstance(coinModelProvider.get(), appModelProvider.get(), ethModelProvider.get());
  }

  /**
   * Static entry point that wraps the three providers without resolving any of them.
   */
  public static PoaStrategyManager_Factory create(Provider<CoinModel> coinModelProvider,
      Provider<AppModel> appModelProvider, Provider<EthModel> ethModelProvider) {
    return new PoaStrategyManager_Factory(coinModelProvider, appModelProvider, ethModelProvider);
  }

  /**
   * get() uses this static path; callers that already hold concrete models can use it to skip the
   * providers.
   */
  public static PoaStrategyManager newInstance(CoinModel coinModel, AppModel appModel,
      EthModel ethModel) {
    return new PoaStrategyManager(coinModel, appModel, ethModel);
  }
}
