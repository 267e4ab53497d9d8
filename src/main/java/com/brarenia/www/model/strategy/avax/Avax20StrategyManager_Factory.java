/*
 * Dagger factory for Avax20StrategyManager that holds a CoinModel, AppModel and EthModel provider.
 * Nothing is read from the providers until get() runs. Each get() then pulls one value from each
 * provider and builds a new manager through newInstance. create is the static way to make the
 * factory, and newInstance builds the manager directly from models a caller already has.
 */
package com.brarenia.www.model.strategy.avax;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Avax20StrategyManager_Factory implements Factory<Avax20StrategyManager> {
    private final Provider<CoinModel> coinModelProvider;
    private final Provider<AppModel> appModelProvider;
    private final Provider<EthModel> ethModelProvider;

    public Avax20StrategyManager_Factory(Provider<CoinModel> coinModelProvider,
                                         Provider<AppModel> appModelProvider, Provider<EthModel> ethModelProvider) {
        this.coinModelProvider = coinModelProvider;
        this.appModelProvider = appModelProvider;
        this.ethModelProvider = ethModelProvider;
    }

    @Override
    public Avax20StrategyManager get() {
        return newInstance(coinModelProvider.get(), appModelProvider.get(), ethModelProvider.get());
    }

    public static Avax20StrategyManager_Factory create(Provider<CoinModel> coinModelProvider, Provider<AppModel> appModelProvider, Provider<EthModel> ethModelProvider) {
        return new Avax20StrategyManager_Factory(coinModelProvider, appModelProvider, ethModelProvider);
    }

    public static Avax20StrategyManager newInstance(CoinModel coinModel, AppModel appModel, EthModel ethModel) {
        return new Avax20StrategyManager(coinModel, appModel, ethModel);
    }
}
