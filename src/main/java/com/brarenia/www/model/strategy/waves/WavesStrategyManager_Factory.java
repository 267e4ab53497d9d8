/*
 * Supplies WavesStrategyManager instances to the dependency injection graph. The three Providers
 * are captured once, through create() or the constructor. Each call to get() pulls a CoinModel, an
 * AppModel and an XrpModel from those providers and builds a new manager through newInstance().
 * The factory itself caches nothing between calls.
 */
package com.brarenia.www.model.strategy.waves;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WavesStrategyManager_Factory implements Factory<WavesStrategyManager> {
	private final Provider<CoinModel> coinModelProvider;

	private final Provider<AppModel> appModelProvider;

	private final Provider<XrpModel> xrpModelProvider;

	public WavesStrategyManager_Factory(
			Provider<CoinModel> coinModelProvider,
			Provider<AppModel> appModelProvider,
			Provider<XrpModel> xrpModelProvider) {
		this.coinModelProvider = coinModelProvider;
		this.appModelProvider = appModelProvider;
		this.xrpModelProvider = xrpModelProvider;
	}

	@Override
	public WavesStrategyManager get() {
		// The providers are asked for their values on every call, so each manager gets whatever
		// they supply at that moment.
		return newInstance(
				coinModelProvider.get(), appModelProvider.get(), xrpModelProvider.get());
	}

	public static WavesStrategyManager_Factory create(
			Provider<CoinModel> coinModelProvider,
			Provider<AppModel> appModelProvider,
			Provider<XrpModel> xrpModelProvider) {
		return new WavesStrategyManager_Factory(
				coinModelProvider, appModelProvider, xrpModelProvider);
	}

	/**
	 * Static path that skips the providers, for callers that already hold the three models.
	 */
	public static WavesStrategyManager newInstance(CoinModel coinModel, AppModel appModel, XrpModel xrpModel) {
		return new WavesStrategyManager(coinModel, appModel, xrpModel);
	}
}
