/*
 * Dagger factory that builds a ScanPayPresenter in two steps. The model, scheduler provider and
 * disposable container come from three providers and go to the constructor through newInstance.
 * The mWalletModel and mEthModel fields are then filled through the members injector's static
 * setters. Each get call asks every provider again, so whether presenters share dependencies
 * depends on how those providers are scoped.
 */
package com.brarenia.www.ui.main.receive;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ScanPayPresenter_Factory<M extends BtcModel, V extends ScanPayMvpView>
		implements Factory<ScanPayPresenter<M, V>> {
	private final Provider<M> modelProvider;

	private final Provider<SchedulerProvider> schedulerProvider;

	private final Provider<CompositeDisposable> compositeDisposableProvider;

	private final Provider<WalletModel> mWalletModelProvider;
	private final Provider<EthModel> mEthModelProvider;

	public ScanPayPresenter_Factory(Provider<M> modelProvider,
									Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider, Provider<WalletModel> mWalletModelProvider, Provider<EthModel> mEthModelProvider) {
		this.modelProvider = modelProvider;
		this.schedulerProvider = schedulerProvider;
		this.compositeDisposableProvider = compositeDisposableProvider;
		this.mWalletModelProvider = mWalletModelProvider;
		this.mEthModelProvider = mEthModelProvider;
	}

	/**
	 * Field injection has to follow construction because the fields are set on the finished
	 * instance; until then both model fields are null.
	 */
	@Override
	public ScanPayPresenter<M, V> get() {
		ScanPayPresenter<M, V> instance =
				newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
		ScanPayPresenter_MembersInjector.injectMWalletModel(instance, mWalletModelProvider.get());
		ScanPayPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
		return instance;
	}

	/**
	 * Only stores the five providers; nothing is resolved until get is called.
	 */
	public static <M extends BtcModel, V extends ScanPayMvpView> ScanPayPresenter_Factory<M, V> create(
			Provider<M> modelProvider,
			Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider, Provider<WalletModel> mWalletModelProvider, Provider<EthModel> mEthModelProvider) {
		return new ScanPayPresenter_Factory<>(
				modelProvider, schedulerProvider, compositeDisposableProvider, mWalletModelProvider, mEthModelProvider);
	}

	/**
	 * Constructs without field injection, so any caller using this directly must inject
	 * mWalletModel and mEthModel itself, as get does.
	 */
	public static <M extends BtcModel, V extends ScanPayMvpView> ScanPayPresenter<M, V> newInstance(M model,
																									SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
		return new ScanPayPresenter<>(model, schedulerProvider, compositeDisposable);
	}
}
