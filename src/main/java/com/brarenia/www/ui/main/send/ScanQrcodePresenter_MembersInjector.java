/*
 * Fills the seven model fields of a ScanQrcodePresenter for Dagger by implementing its
 * MembersInjector. injectMembers fetches one value from each stored provider and writes it through
 * a static helper per field. The factory calls the same helpers after construction, so both paths
 * assign the fields the same way. Each helper assigns the field directly, so those fields must
 * stay reachable from this package. The order is fixed: coin, wallet, multisig, app, btc, eth,
 * xrp. No helper here reads another field.
 */
package com.brarenia.www.ui.main.send;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanQrcodePresenter_MembersInjector<M extends EthModel, V extends ScanQrcodeMvpView> implements MembersInjector<ScanQrcodePresenter<M, V>> {
	private final Provider<CoinModel> mCoinModelProvider;

	private final Provider<WalletModel> mWalletModelProvider;

	private final Provider<MultiSigModel> mMultiSigModelProvider;

	private final Provider<AppModel> mAppModelProvider;

	private final Provider<BtcModel> mBtcModelProvider;

	private final Provider<EthModel> mEthModelProvider;

	private final Provider<XrpModel> mXrpModelProvider;

	/**
	 * Only stores the providers; they are called in injectMembers.
	 */
	public ScanQrcodePresenter_MembersInjector(Provider<CoinModel> mCoinModelProvider, Provider<WalletModel> mWalletModelProvider, Provider<MultiSigModel> mMultiSigModelProvider, Provider<AppModel> mAppModelProvider, Provider<BtcModel> mBtcModelProvider, Provider<EthModel> mEthModelProvider, Provider<XrpModel> mXrpModelProvider) {
		this.mCoinModelProvider = mCoinModelProvider;
		this.mWalletModelProvider = mWalletModelProvider;
		this.mMultiSigModelProvider = mMultiSigModelProvider;
		this.mAppModelProvider = mAppModelProvider;
		this.mBtcModelProvider = mBtcModelProvider;
		this.mEthModelProvider = mEthModelProvider;
		this.mXrpModelProvider = mXrpModelProvider;
	}

	/**
	 * Static wrapper over the constructor; the providers are not called here.
	 */
	public static <M extends EthModel, V extends ScanQrcodeMvpView> MembersInjector<ScanQrcodePresenter<M, V>> create(Provider<CoinModel> mCoinModelProvider, Provider<WalletModel> mWalletModelProvider, Provider<MultiSigModel> mMultiSigModelProvider, Provider<AppModel> mAppModelProvider, Provider<BtcModel> mBtcModelProvider, Provider<EthModel> mEthModelProvider, Provider<XrpModel> mXrpModelProvider) {
		return new ScanQrcodePresenter_MembersInjector<M, V>(mCoinModelProvider, mWalletModelProvider, mMultiSigModelProvider, mAppModelProvider, mBtcModelProvider, mEthModelProvider, mXrpModelProvider);
	}

	@Override
	public void injectMembers(ScanQrcodePresenter<M, V> instance) {
		// Every call fetches all seven values again and overwrites whatever the fields held
		// before.
		injectMCoinModel(instance, mCoinModelProvider.get());
		injectMWalletModel(instance, mWalletModelProvider.get());
		injectMMultiSigModel(instance, mMultiSigModelProvider.get());
		injectMAppModel(instance, mAppModelProvider.get());
		injectMBtcModel(instance, mBtcModelProvider.get());
		injectMEthModel(instance, mEthModelProvider.get());
		injectMXrpModel(instance, mXrpModelProvider.get());
	}

	/**
	 * Assigns the value as given with no null check, so a null argument clears the field.
	 */
	public static <M extends EthModel, V extends ScanQrcodeMvpView> void injectMCoinModel(ScanQrcodePresenter<M, V> instance, CoinModel mCoinModel) {
		instance.mCoinModel = mCoinModel;
	}

	public static <M extends EthModel, V extends ScanQrcodeMvpView> void injectMWalletModel(ScanQrcodePresenter<M, V> instance, WalletModel mWalletModel) {
		instance.mWalletModel = mWalletModel;
	}

	public static <M extends EthModel, V extends ScanQrcodeMvpView> void injectMMultiSigModel(ScanQrcodePresenter<M, V> instance, MultiSigModel mMultiSigModel) {
		instance.mMultiSigModel = mMultiSigModel;
	}

	public static <M extends EthModel, V extends ScanQrcodeMvpView> void injectMAppModel(ScanQrcodePresenter<M, V> instance, AppModel mAppModel) {
		instance.mAppModel = mAppModel;
	}

	public static <M extends EthModel, V extends ScanQrcodeMvpView> void injectMBtcModel(ScanQrcodePresenter<M, V> instance, BtcModel mBtcModel) {
		instance.mBtcModel = mBtcModel;
	}

	/**
	 * Sets the separate mEthModel field; the M model the presenter received in its constructor is
	 * not touched here.
	 */
	public static <M extends EthModel, V extends ScanQrcodeMvpView> void injectMEthModel(ScanQrcodePresenter<M, V> instance, EthModel mEthModel) {
		instance.mEthModel = mEthModel;
	}

	/**
	 * Last in the order; a failing provider get() earlier in injectMembers stops it before this
	 * field is set.
	 */
	public static <M extends EthModel, V extends ScanQrcodeMvpView> void injectMXrpModel(ScanQrcodePresenter<M, V> instance, XrpModel mXrpModel) {
		instance.mXrpModel = mXrpModel;
	}
}
