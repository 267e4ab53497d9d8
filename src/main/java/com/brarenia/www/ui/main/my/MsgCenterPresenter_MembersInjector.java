/*
 * Fills the four model fields of an existing MsgCenterPresenter from providers. injectMembers asks
 * each provider once and hands the value to a static setter. Those setters assign the presenter's
 * fields directly, which works because the fields are package-visible and this class is in the
 * same package. MsgCenterPresenter_Factory calls the same setters right after constructing a
 * presenter.
 */
package com.brarenia.www.ui.main.my;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsgCenterPresenter_MembersInjector<M extends AppModel, V extends MsgCenterMvpView>
		implements MembersInjector<MsgCenterPresenter<M, V>> {
	private final Provider<BtcModel> mBtcModelProvider;
	private final Provider<EthModel> mEthModelProvider;
	private final Provider<CoinModel> mCoinModelProvider;
	private final Provider<MultiSigModel> mMultiSigModelProvider;

	public MsgCenterPresenter_MembersInjector(Provider<BtcModel> mBtcModelProvider,
	                                          Provider<EthModel> mEthModelProvider,
	                                          Provider<CoinModel> mCoinModelProvider,
	                                          Provider<MultiSigModel> mMultiSigModelProvider) {
		this.mBtcModelProvider = mBtcModelProvider;
		this.mEthModelProvider = mEthModelProvider;
		this.mCoinModelProvider = mCoinModelProvider;
		this.mMultiSigModelProvider = mMultiSigModelProvider;
	}

	/**
	 * Only stores the providers; values are requested when injectMembers runs.
	 */
	public static <M extends AppModel, V extends MsgCenterMvpView>
	MembersInjector<MsgCenterPresenter<M, V>> create(Provider<BtcModel> mBtcModelProvider,
	                                                 Provider<EthModel> mEthModelProvider,
	                                                 Provider<CoinModel> mCoinModelProvider,
	                                                 Provider<MultiSigModel> mMultiSigModelProvider) {
		return new MsgCenterPresenter_MembersInjector<M, V>(mBtcModelProvider, mEthModelProvider,
				mCoinModelProvider, mMultiSigModelProvider);
	}

	/**
	 * The order of these calls does not change the result, because each setter writes its own
	 * field and none reads another.
	 */
	@Override
	public void injectMembers(MsgCenterPresenter<M, V> instance) {
		injectMBtcModel(instance, mBtcModelProvider.get());
		injectMEthModel(instance, mEthModelProvider.get());
		injectMCoinModel(instance, mCoinModelProvider.get());
		injectMMultiSigModel(instance, mMultiSigModelProvider.get());
	}

	/**
	 * Assigns the value as given, including null, and a later call overwrites an earlier one.
	 */
	public static <M extends AppModel, V extends MsgCenterMvpView> void injectMBtcModel(
			MsgCenterPresenter<M, V> instance, BtcModel mBtcModel) {
		instance.mBtcModel = mBtcModel;
	}

	public static <M extends AppModel, V extends MsgCenterMvpView> void injectMEthModel(
			MsgCenterPresenter<M, V> instance, EthModel mEthModel) {
		instance.mEthModel = mEthModel;
	}

	public static <M extends AppModel, V extends MsgCenterMvpView> void injectMCoinModel(
			MsgCenterPresenter<M, V> instance, CoinModel mCoinModel) {
		instance.mCoinModel = mCoinModel;
	}

	public static <M extends AppModel, V extends MsgCenterMvpView> void injectMMultiSigModel(
			MsgCenterPresenter<M, V> instance, MultiSigModel mMultiSigModel) {
		instance.mMultiSigModel = mMultiSigModel;
	}
}
