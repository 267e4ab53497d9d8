/*
 * Builds InitWalletPresenter instances in two steps. First the constructor receives the model,
 * scheduler provider and composite disposable. Then seven more models are written through the
 * static setters of InitWalletPresenter_MembersInjector. Every get() reads every held Provider
 * again, so whether values are shared or fresh follows from those providers' bindings. create only
 * stores providers, and newInstance builds from ready values without the field step.
 */
package com.brarenia.www.ui.wallet.init;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class InitWalletPresenter_Factory<W extends WalletModel, V extends InitWalletMvpView>
		implements Factory<InitWalletPresenter<W, V>> {
	/**
	 * Feeds the constructor's W model. The field-injected WalletModel comes from
	 * mWalletModelProvider instead, so the two may be separate objects, depending on bindings.
	 */
	private final Provider<W> modelProvider;

	private final Provider<SchedulerProvider> schedulerProvider;

	private final Provider<CompositeDisposable> compositeDisposableProvider;

	/**
	 * This and the six providers after it feed field injection only, with one setter call each in
	 * get().
	 */
	private final Provider<AppModel> mAppModelProvider;

	private final Provider<BtcModel> mBtcModelProvider;

	private final Provider<EthModel> mEthModelProvider;

	private final Provider<XrpModel> mXrpModelProvider;

	private final Provider<CoinModel> mCoinModelProvider;

	private final Provider<MultiSigModel> mMultiSigModelProvider;

	private final Provider<WalletModel> mWalletModelProvider;

	public InitWalletPresenter_Factory(Provider<W> modelProvider, Provider<SchedulerProvider> schedulerProvider,
	                                   Provider<CompositeDisposable> compositeDisposableProvider, Provider<AppModel> mAppModelProvider,
	                                   Provider<BtcModel> mBtcModelProvider, Provider<EthModel> mEthModelProvider, Provider<XrpModel> mXrpModelProvider,
	                                   Provider<CoinModel> mCoinModelProvider, Provider<MultiSigModel> mMultiSigModelProvider,
	                                   Provider<WalletModel> mWalletModelProvider) {
		this.modelProvider = modelProvider;
		this.schedulerProvider = schedulerProvider;
		this.compositeDisposableProvider = compositeDisposableProvider;
		this.mAppModelProvider = mAppModelProvider;
		this.mBtcModelProvider = mBtcModelProvider;
		this.mEthModelProvider = mEthModelProvider;
		this.mXrpModelProvider = mXrpModelProvider;
		this.mCoinModelProvider = mCoinModelProvider;
		this.mMultiSigModelProvider = mMultiSigModelProvider;
		this.mWalletModelProvider = mWalletModelProvider;
	}

	@Override
	public InitWalletPresenter<W, V> get() {
		// The presenter is built before any field provider is read, so the setters below have an
		// instance to write into.
		InitWalletPresenter<W, V> instance = newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
		// Fields are set in this call order. If any provider throws, the half-filled instance is
		// never returned.
		InitWalletPresenter_MembersInjector.injectMAppModel(instance, mAppModelProvider.get());
		InitWalletPresenter_MembersInjector.injectMBtcModel(instance, mBtcModelProvider.get());
		InitWalletPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
		InitWalletPresenter_MembersInjector.injectMXrpModel(instance, mXrpModelProvider.get());
		InitWalletPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
		InitWalletPresenter_MembersInjector.injectMMultiSigModel(instance, mMultiSigModelProvider.get());
		InitWalletPresenter_MembersInjector.injectMWalletModel(instance, mWalletModelProvider.get());
		return instance;
	}

	/**
	 * Only stores the ten providers, and none is read until get() is called.
	 */
	public static <W extends WalletModel, V extends InitWalletMvpView>
	InitWalletPresenter_Factory<W, V> create(Provider<W> modelProvider, Provider<SchedulerProvider> schedulerProvider,
	                                         Provider<CompositeDisposable> compositeDisposableProvider, Provider<AppModel> mAppModelProvider, Provider<BtcModel> mBtcModelProvider,
	                                         Provider<EthModel> mEthModelProvider, Provider<XrpModel> mXrpModelProvider, Provider<CoinModel> mCoinModelProvider,
	                                         Provider<MultiSigModel> mMultiSigModelProvider, Provider<WalletModel> mWalletModelProvider) {
		return new InitWalletPresenter_Factory<W, V>(modelProvider, schedulerProvider, compositeDisposableProvider, mAppModelProvider, mBtcModelProvider,
		  mEthModelProvider, mXrpModelProvider, mCoinModelProvider, mMultiSigModelProvider, mWalletModelProvider);
	}

	/**
	 * Sets no model fields. A caller that needs the seven models must inject them itself after
	 * this returns.
	 */
	public static <W extends WalletModel, V extends InitWalletMvpView>
	InitWalletPresenter<W, V> newInstance(W model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
		return new InitWalletPresenter<W, V>(model, schedulerProvider, compositeDisposable);
	}
}
