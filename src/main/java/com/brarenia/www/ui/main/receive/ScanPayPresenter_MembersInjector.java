/*
 * Fills a ScanPayPresenter's two injected fields, mWalletModel and mEthModel. It does this either
 * from its stored providers through injectMembers, or directly through the static setters, which
 * the factory also calls after construction. The setters assign the presenter's package-visible
 * fields, so this class has to stay in the presenter's package.
 */
package com.brarenia.www.ui.main.receive;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanPayPresenter_MembersInjector<M extends BtcModel, V extends ScanPayMvpView>
		implements MembersInjector<ScanPayPresenter<M, V>> {

	private final Provider<WalletModel> mWalletModelProvider;
	private final Provider<EthModel> mEthModelProvider;

	public ScanPayPresenter_MembersInjector(Provider<WalletModel> mWalletModelProvider, Provider<EthModel> mEthModelProvider) {
		this.mWalletModelProvider = mWalletModelProvider;
		this.mEthModelProvider = mEthModelProvider;
	}

	public static <M extends BtcModel, V extends ScanPayMvpView> MembersInjector<ScanPayPresenter<M, V>> create(
			Provider<WalletModel> mWalletModelProvider, Provider<EthModel> mEthModelProvider) {
		return new ScanPayPresenter_MembersInjector<>(
				mWalletModelProvider, mEthModelProvider);
	}

	/**
	 * Calls get on each provider every time it runs, wallet model first and EthModel second, and
	 * overwrites whatever the fields held before.
	 */
	@Override
	public void injectMembers(ScanPayPresenter<M, V> instance) {
		injectMWalletModel(instance, mWalletModelProvider.get());
		injectMEthModel(instance, mEthModelProvider.get());
	}

	public static <M extends BtcModel, V extends ScanPayMvpView> void injectMWalletModel(ScanPayPresenter<M, V> instance,
																						WalletModel mWalletModel) {
		instance.mWalletModel = mWalletModel;
	}

	public static <M extends BtcModel, V extends ScanPayMvpView> void injectMEthModel(ScanPayPresenter<M, V> instance,
																					  EthModel mEthModel) {
		instance.mEthModel = mEthModel;
	}
}
