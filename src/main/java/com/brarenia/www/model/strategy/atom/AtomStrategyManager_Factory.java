/*
 * Dagger factory that builds AtomStrategyManager from three providers. The providers are stored at
 * construction and read only when get() runs. Each get() pulls a CoinModel, AppModel and XrpModel
 * from them and constructs a new manager through newInstance. create is the static entry point for
 * wiring the factory, and newInstance lets callers that already hold the models skip the
 * providers.
 */
package com.brarenia.www.model.strategy.atom;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AtomStrategyManager_Factory implements Factory<AtomStrategyManager> {
    private final Provider<CoinModel> coinModelProvider;
    private final Provider<AppModel> appModelProvider;
    private final Provider<XrpModel> xrpModelProvider;

    public AtomStrategyManager_Factory(Provider<CoinModel> coinModelProvider, Provider<AppModel> appModelProvider, Provider<XrpModel> xrpModelProvider) {
        this.coinModelProvider = coinModelProvider;
        this.appModelProvider = appModelProvider;
        this.xrpModelProvider = xrpModelProvider;
    }

    @Override
    public AtomStrategyManager get() {
        return newInstance(coinModelProvider.get(), appModelProvider.get(), xrpModelProvider.get());
    }

    public static AtomStrategyManager_Factory create(Provider<CoinModel> coinModelProvider, Provider<AppModel> appModelProvider, Provider<XrpModel> xrpModelProvider ) {
        return new AtomStrategyManager_Factory(coinModelProvider, appModelProvider, xrpModelProvider);
    }

    public static AtomStrategyManager newInstance(CoinModel coinModel, AppModel appModel, XrpModel xrpModel) {
        return new AtomStrategyManager(coinModel, appModel, xrpModel);
    }
}
