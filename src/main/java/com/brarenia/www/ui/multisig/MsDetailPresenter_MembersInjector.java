/*
 * Dagger members injector that sets the three package-visible model fields of MsDetailPresenter.
 * injectMembers reads each provider once per call and assigns the values in ETH, BTC, coin order.
 * The presenter factory also calls the static setters directly after construction.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsDetailPresenter_MembersInjector<M extends MultiSigModel, V extends MsDetailMvpView>
		implements MembersInjector<MsDetailPresenter<M, V>> {
	private final Provider<EthModel> mEthModelProvider;
	private final Provider<BtcModel> mBtcModelProvider;
	private final Provider<CoinModel> mCoinModelProvider;

	public MsDetailPresenter_MembersInjector(
			Provider<EthModel> mEthModelProvider,
			Provider<BtcModel> mBtcModelProvider,
			Provider<CoinModel> mCoinModelProvider) {
		this.mEthModelProvider = mEthModelProvider;
		this.mBtcModelProvider = mBtcModelProvider;
		this.mCoinModelProvider = mCoinModelProvider;
	}

	public static <M extends MultiSigModel, V extends MsDetailMvpView>
	MembersInjector<MsDetailPresenter<M, V>> create(
			Provider<EthModel> mEthModelProvider,
			Provider<BtcModel> mBtcModelProvider,
			Provider<CoinModel> mCoinModelProvider) {
		return new MsDetailPresenter_MembersInjector<>(
				mEthModelProvider,
				mBtcModelProvider,
				mCoinModelProvider);
	}

	/**
	 * Overwrites any values already held in the three fields.
	 */
	@Override
	public void injectMembers(MsDetailPresenter<M, V> instance) {
		injectMEthModel(instance, mEthModelProvider.get());
		injectMBtcModel(instance, mBtcModelProvider.get());
		injectMCoinModel(instance, mCoinModelProvider.get());
	}

	/**
	 * Assigns the field directly, which works only because the field is package-visible and this
	 * class shares the presenter's package.
	 */
	public static <M extends MultiSigModel, V extends MsDetailMvpView>
	void injectMEthModel(MsDetailPresenter<M, V> instance, EthModel mEthModel) {
		instance.mEthModel = mEthModel;
	}

	public static <M extends MultiSigModel, V extends MsDetailMvpView>
	void injectMBtcModel(MsDetailPresenter<M, V> instance, BtcModel mBtcModel) {
		instance.mBtcModel = mBtcModel;
	}

	public static <M extends MultiSigModel, V extends MsDetailMvpView>
	void injectMCoinModel(MsDetailPresenter<M, V> instance, CoinModel mCoinModel) {
		instance.mCoinModel = mCoinModel;
	}
}
