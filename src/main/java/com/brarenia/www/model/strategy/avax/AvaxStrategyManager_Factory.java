/*
 * Dagger factory for AvaxStrategyManager holding a provider for each constructor dependency. The
 * providers are only read inside get(), which pulls a CoinModel, AppModel and EthModel and
 * constructs a new manager through newInstance. create is the static constructor used for wiring,
 * and newInstance builds the manager directly from models a caller already has.
 */
package com.brarenia.www.model.strategy.avax;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AvaxStrategyManager_Factory implements Factory<AvaxStrategyManager> {
    private final Provider<CoinModel> coinModelProvider;
    private final Provider<AppModel> appModelProvider;
    private final Provider<EthModel> ethModelProvider;

    public AvaxStrategyManager_Factory(Provider<CoinModel> coinModelProvider,
                                       Provider<AppModel> appModelProvider, Provider<EthModel> ethModelProvider) {
        this.coinModelProvider = coinModelProvider;
        this.appModelProvider = appModelProvider;
        this.ethModelProvider = ethModelProvider;
    }

    @Override
    public AvaxStrategyManager get() {
        return newInstance(coinModelProvider.get(), appModelProvider.get(), ethModelProvider.get());
    }

    public static AvaxStrategyManager_Factory create(Provider<CoinModel> coinModelProvider, Provider<AppModel> appModelProvider, Provider<EthModel> ethModelProvider) {
        return new AvaxStrategyManager_Factory(coinModelProvider, appModelProvider, ethModelProvider);
    }

    public static AvaxStrategyManager newInstance(CoinModel coinModel, AppModel appModel, EthModel ethModel) {
        return new AvaxStrategyManager(coinModel, appModel, ethModel);
    }
}
