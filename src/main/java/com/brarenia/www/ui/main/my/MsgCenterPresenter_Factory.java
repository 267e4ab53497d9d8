/*
 * Builds a new MsgCenterPresenter on each get call by pulling values from seven providers. Three
 * feed the constructor, and four fill the model fields afterwards through the members injector's
 * static setters. create only wraps the providers in a factory. newInstance is the bare
 * constructor call, so a presenter made only through it keeps null model fields.
 */
package com.brarenia.www.ui.main.my;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MsgCenterPresenter_Factory<M extends AppModel, V extends MsgCenterMvpView>
		implements Factory<MsgCenterPresenter<M, V>> {
	/**
	 * Constructor inputs, in the same order as MsgCenterPresenter's constructor parameters.
	 */
	private final Provider<M> modelProvider;
	private final Provider<SchedulerProvider> schedulerProvider;
	private final Provider<CompositeDisposable> compositeDisposableProvider;
	/**
	 * Field inputs, each passed to the matching MsgCenterPresenter_MembersInjector setter.
	 */
	private final Provider<BtcModel> mBtcModelProvider;
	private final Provider<EthModel> mEthModelProvider;
	private final Provider<CoinModel> mCoinModelProvider;
	private final Provider<MultiSigModel> mMultiSigModelProvider;

	public MsgCenterPresenter_Factory(Provider<M> modelProvider,
	                                  Provider<SchedulerProvider> schedulerProvider,
	                                  Provider<CompositeDisposable> compositeDisposableProvider,
	                                  Provider<BtcModel> mBtcModelProvider,
	                                  Provider<EthModel> mEthModelProvider,
	                                  Provider<CoinModel> mCoinModelProvider,
	                                  Provider<MultiSigModel> mMultiSigModelProvider) {
		this.modelProvider = modelProvider;
		this.schedulerProvider = schedulerProvider;
		this.compositeDisposableProvider = compositeDisposableProvider;
		this.mBtcModelProvider = mBtcModelProvider;
		this.mEthModelProvider = mEthModelProvider;
		this.mCoinModelProvider = mCoinModelProvider;
		this.mMultiSigModelProvider = mMultiSigModelProvider;
	}

	@Override
	public MsgCenterPresenter<M, V> get() {
		// Construction comes first and field injection after, so the model fields are null while
		// the constructor runs. Each call asks every provider again, so whether the models are
		// shared depends on how those providers are scoped.
		MsgCenterPresenter<M, V> instance = newInstance(modelProvider.get(),
				schedulerProvider.get(), compositeDisposableProvider.get());
		MsgCenterPresenter_MembersInjector
				.injectMBtcModel(instance, mBtcModelProvider.get());
		MsgCenterPresenter_MembersInjector
				.injectMEthModel(instance, mEthModelProvider.get());
		MsgCenterPresenter_MembersInjector
				.injectMCoinModel(instance, mCoinModelProvider.get());
		MsgCenterPresenter_MembersInjector
				.injectMMultiSigModel(instance, mMultiSigModelProvider.get());
		return instance;
	}

	/**
	 * Only stores the providers; no value is requested from them until get is called.
	 */
	public static <M extends AppModel, V extends MsgCenterMvpView>
	MsgCenterPresenter_Factory<M, V> create(Provider<M> modelProvider,
	                                        Provider<SchedulerProvider> schedulerProvider,
	                                        Provider<CompositeDisposable> compositeDisposableProvider,
	                                        Provider<BtcModel> mBtcModelProvider,
	                                        Provider<EthModel> mEthModelProvider,
	                                        Provider<CoinModel> mCoinModelProvider,
	                                        Provider<MultiSigModel> mMultiSigModelProvider) {
		return new MsgCenterPresenter_Factory<M, V>(modelProvider, schedulerProvider,
				compositeDisposableProvider, mBtcModelProvider, mEthModelProvider, mCoinModelProvider,
				mMultiSigModelProvider);
	}

	/**
	 * Makes a presenter from the constructor arguments alone; its four model fields stay null
	 * until something injects them.
	 */
	public static <M extends AppModel, V extends MsgCenterMvpView>
	MsgCenterPresenter<M, V> newInstance(M modelManager, SchedulerProvider schedulerProvider,
	                                     CompositeDisposable compositeDisposable) {
		return new MsgCenterPresenter<M, V>(modelManager, schedulerProvider, compositeDisposable);
	}
}
