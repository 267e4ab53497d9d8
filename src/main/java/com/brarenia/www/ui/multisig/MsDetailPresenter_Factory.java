/*
 * Dagger factory that builds a MsDetailPresenter in two steps. First the constructor receives the
 * model, the scheduler provider and the disposable container. Then the ETH, BTC and coin models
 * are set through the members injector's static setters. Each get() call asks every provider
 * again, so whether instances are shared depends on the providers passed in.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MsDetailPresenter_Factory<M extends MultiSigModel, V extends MsDetailMvpView>
		implements Factory<MsDetailPresenter<M, V>> {
	private final Provider<M> modelProvider;
	private final Provider<SchedulerProvider> schedulerProvider;
	private final Provider<CompositeDisposable> compositeDisposableProvider;
	private final Provider<EthModel> mEthModelProvider;
	private final Provider<BtcModel> mBtcModelProvider;
	private final Provider<CoinModel> mCoinModelProvider;

	public MsDetailPresenter_Factory(
			Provider<M> modelProvider,
			Provider<SchedulerProvider> schedulerProvider,
			Provider<CompositeDisposable> compositeDisposableProvider,
			Provider<EthModel> mEthModelProvider,
			Provider<BtcModel> mBtcModelProvider,
			Provider<CoinModel> mCoinModelProvider) {
		this.modelProvider = modelProvider;
		this.schedulerProvider = schedulerProvider;
		this.compositeDisposableProvider = compositeDisposableProvider;
		this.mEthModelProvider = mEthModelProvider;
		this.mBtcModelProvider = mBtcModelProvider;
		this.mCoinModelProvider = mCoinModelProvider;
	}

	@Override
	public MsDetailPresenter<M, V> get() {
		MsDetailPresenter<M, V> instance = newInstance(
				modelProvider.get(),
				schedulerProvider.get(),
				compositeDisposableProvider.get());
		MsDetailPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
		MsDetailPresenter_MembersInjector.injectMBtcModel(instance, mBtcModelProvider.get());
		MsDetailPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
		return instance;
	}

	/**
	 * Only stores the providers; nothing is resolved until get() is called.
	 */
	public static <M extends MultiSigModel, V extends MsDetailMvpView>
	MsDetailPresenter_Factory<M, V> create(
			Provider<M> modelProvider,
			Provider<SchedulerProvider> schedulerProvider,
			Provider<CompositeDisposable> compositeDisposableProvider,
			Provider<EthModel> mEthModelProvider,
			Provider<BtcModel> mBtcModelProvider,
			Provider<CoinModel> mCoinModelProvider) {
		return new MsDetailPresenter_Factory<>(
				modelProvider,
				schedulerProvider,
				compositeDisposableProvider,
				mEthModelProvider,
				mBtcModelProvider,
				mCoinModelProvider);
	}

	/**
	 * Calls the constructor alone, so a presenter made this way has null ETH, BTC and coin models
	 * until the injector's setters are applied.
	 */
	public static <M extends MultiSigModel, V extends MsDetailMvpView> MsDetailPresenter<M, V> newInstance(
			M model,
			SchedulerProvider schedulerProvider,
			CompositeDisposable compositeDisposable) {
		return new MsDetailPresenter<>(model, schedulerProvider, compositeDisposable);
	}
}
