/*
 * Dagger factory that builds a SyncAddressPresenter from six providers. Three providers feed the
 * constructor, and three fill the injected model fields once the instance exists. Each get call
 * builds a new presenter and calls get once on every provider.
 */
package com.brarenia.www.presenter.base;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Holds the providers for the three constructor arguments and for the three field injections.
 */
public final class SyncAddressPresenter_Factory<M extends BtcModel, V extends SyncAddressMvpView>
        implements Factory<SyncAddressPresenter<M, V>> {
    private final Provider<M> modelProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<CompositeDisposable> compositeDisposableProvider;
    private final Provider<CoinModel> mCoinModelProvider;
    private final Provider<EthModel> mEthModelProvider;
    private final Provider<XrpModel> mXrpModelProvider;

    public SyncAddressPresenter_Factory(
            Provider<M> modelProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider,
            Provider<CoinModel> mCoinModelProvider,
            Provider<EthModel> mEthModelProvider,
            Provider<XrpModel> mXrpModelProvider) {
        this.modelProvider = modelProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
        this.mCoinModelProvider = mCoinModelProvider;
        this.mEthModelProvider = mEthModelProvider;
        this.mXrpModelProvider = mXrpModelProvider;
    }

    /**
     * The constructor runs first and the model fields are set only afterwards, in the order
     * CoinModel, EthModel, XrpModel. Until then, the presenter's CoinModel, EthModel and XrpModel
     * fields are null.
     */
    @Override
    public SyncAddressPresenter<M, V> get() {
        SyncAddressPresenter<M, V> instance =
                newInstance(modelProvider.get(), schedulerProvider.get(),
                        compositeDisposableProvider.get());
        SyncAddressPresenter_MembersInjector.injectMCoinModel(instance,
                mCoinModelProvider.get());
        SyncAddressPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
        SyncAddressPresenter_MembersInjector.injectMXrpModel(instance, mXrpModelProvider.get());
        return instance;
    }

    /**
     * Static entry point that only stores the providers. No provider is called until get.
     */
    public static <M extends BtcModel, V extends SyncAddressMvpView>
    SyncAddressPresenter_Factory<M, V> create(
            Provider<M> modelProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider,
            Provider<CoinModel> mCoinModelProvider,
            Provider<EthModel> mEthModelProvider,
            Provider<XrpModel> mXrpModelProvider) {
        return new SyncAddressPresenter_Factory<M, V>(modelProvider, schedulerProvider,
                compositeDisposableProvider, mCoinModelProvider, mEthModelProvider,
                mXrpModelProvider);
    }

    /**
     * Builds a presenter from its constructor arguments alone. The model fields must still be
     * injected before use, as get does.
     */
    public static <M extends BtcModel, V extends SyncAddressMvpView>
    SyncAddressPresenter<M, V> newInstance(
            M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        return new SyncAddressPresenter<M, V>(model, schedulerProvider, compositeDisposable);
    }
}
