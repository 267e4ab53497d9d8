/*
 * Supplies XemStrategyManager instances to the dependency injection graph. The three Providers are
 * captured once, through create() or the constructor. Each call to get() pulls a CoinModel, an
 * AppModel and an XrpModel from those providers and builds a new manager through newInstance().
 * The factory itself caches nothing between calls.
 */
package com.brarenia.www.model.strategy.xem;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class XemStrategyManager_Factory implements Factory<XemStrategyManager> {
	private final Provider<CoinModel> coinModelProvider;

	private final Provider<AppModel> appModelProvider;

	private final Provider<XrpModel> xrpModelProvider;

	public XemStrategyManager_Factory(
			Provider<CoinModel> coinModelProvider,
			Provider<AppModel> appModelProvider,
			Provider<XrpModel> xrpModelProvider) {
		this.coinModelProvider = coinModelProvider;
		this.appModelProvider = appModelProvider;
		this.xrpModelProvider = xrpModelProvider;
	}

	@Override
	public XemStrategyManager get() {
		// Each call asks every provider again, so two calls produce two separate managers.
		return newInstance(
				coinModelProvider.get(), appModelProvider.get(), xrpModelProvider.get());
	}

	public static XemStrategyManager_Factory create(
			Provider<CoinModel> coinModelProvider,
			Provider<AppModel> appModelProvider,
			Provider<XrpModel> xrpModelProvider) {
		return new XemStrategyManager_Factory(
				coinModelProvider, appModelProvider, xrpModelProvider);
	}

	/**
	 * Static path that skips the providers, for callers that already hold the three models.
	 */
	public static XemStrategyManager newInstance(CoinModel coinModel, AppModel appModel, XrpModel xrpModel) {
		return new XemStrategyManager(coinModel, appModel, xrpModel);
	}
}
