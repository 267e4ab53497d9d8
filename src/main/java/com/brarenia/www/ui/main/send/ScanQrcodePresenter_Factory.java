/*
 * Builds ScanQrcodePresenter objects for Dagger by implementing its Factory. It keeps one Provider
 * for each dependency and calls none of them until get() runs. get() creates the presenter with
 * the model, scheduler provider and composite disposable, then fills its seven model fields
 * through the static helpers of ScanQrcodePresenter_MembersInjector. Every get() asks every
 * provider again, so whether instances are shared depends on how those providers are scoped.
 */
package com.brarenia.www.ui.main.send;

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

public final class ScanQrcodePresenter_Factory<M extends EthModel, V extends ScanQrcodeMvpView> implements Factory<ScanQrcodePresenter<M, V>> {
	/**
	 * Supplies the M-typed model handed to the constructor. It is separate from mEthModelProvider,
	 * which fills a field after construction.
	 */
	private final Provider<M> modelProvider;

	private final Provider<SchedulerProvider> schedulerProvider;

	private final Provider<CompositeDisposable> compositeDisposableProvider;

	private final Provider<CoinModel> mCoinModelProvider;

	private final Provider<WalletModel> mWalletModelProvider;

	private final Provider<MultiSigModel> mMultiSigModelProvider;

	private final Provider<AppModel> mAppModelProvider;

	private final Provider<BtcModel> mBtcModelProvider;

	private final Provider<EthModel> mEthModelProvider;

	private final Provider<XrpModel> mXrpModelProvider;

	/**
	 * Only stores the providers; nothing is fetched or built here.
	 */
	public ScanQrcodePresenter_Factory(Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider, Provider<CoinModel> mCoinModelProvider, Provider<WalletModel> mWalletModelProvider, Provider<MultiSigModel> mMultiSigModelProvider, Provider<AppModel> mAppModelProvider, Provider<BtcModel> mBtcModelProvider, Provider<EthModel> mEthModelProvider, Provider<XrpModel> mXrpModelProvider) {
		this.modelProvider = modelProvider;
		this.schedulerProvider = schedulerProvider;
		this.compositeDisposableProvider = compositeDisposableProvider;
		this.mCoinModelProvider = mCoinModelProvider;
		this.mWalletModelProvider = mWalletModelProvider;
		this.mMultiSigModelProvider = mMultiSigModelProvider;
		this.mAppModelProvider = mAppModelProvider;
		this.mBtcModelProvider = mBtcModelProvider;
		this.mEthModelProvider = mEthModelProvider;
		this.mXrpModelProvider = mXrpModelProvider;
	}

	@Override
	public ScanQrcodePresenter<M, V> get() {
		// The seven model fields are assigned only after the constructor returns, so the
		// constructor cannot see these injected values. Each get() call yields a new presenter.
		ScanQrcodePresenter<M, V> instance = newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
		ScanQrcodePresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
		ScanQrcodePresenter_MembersInjector.injectMWalletModel(instance, mWalletModelProvider.get());
		ScanQrcodePresenter_MembersInjector.injectMMultiSigModel(instance, mMultiSigModelProvider.get());
		ScanQrcodePresenter_MembersInjector.injectMAppModel(instance, mAppModelProvider.get());
		ScanQrcodePresenter_MembersInjector.injectMBtcModel(instance, mBtcModelProvider.get());
		ScanQrcodePresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
		ScanQrcodePresenter_MembersInjector.injectMXrpModel(instance, mXrpModelProvider.get());
		return instance;
	}

	/**
	 * A static entry point that just wraps the providers; M and V are fixed by the call site.
	 */
	public static <M extends EthModel, V extends ScanQrcodeMvpView> ScanQrcodePresenter_Factory<M, V> create(
			Provider<M> modelProvider,
			Provider<SchedulerProvider> schedulerProvider,
			Provider<CompositeDisposable> compositeDisposableProvider,
			Provider<CoinModel> mCoinModelProvider,
			Provider<WalletModel> mWalletModelProvider,
			Provider<MultiSigModel> mMultiSigModelProvider,
			Provider<AppModel> mAppModelProvider,
			Provider<BtcModel> mBtcModelProvider,
			Provider<EthModel> mEthModelProvider, Provider<XrpModel> mXrpModelProvider) {
		return new ScanQrcodePresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider, mCoinModelProvider, mWalletModelProvider, mMultiSigModelProvider, mAppModelProvider, mBtcModelProvider, mEthModelProvider, mXrpModelProvider);
	}

	/**
	 * Runs the constructor alone. A presenter built through this path gets none of the seven model
	 * fields from these injections.
	 */
	public static <M extends EthModel, V extends ScanQrcodeMvpView> ScanQrcodePresenter<M, V> newInstance(M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
		return new ScanQrcodePresenter<M, V>(model, schedulerProvider, compositeDisposable);
	}
}
