/*
 * Dagger factory that builds a SendAmountPresenter in two steps. The model, scheduler provider and
 * composite disposable go through the constructor. The EthModel and CoinModel are then set on the
 * new instance through SendAmountPresenter_MembersInjector. It holds only Providers and resolves
 * them on each get, so scoping is decided by whatever Providers are passed in.
 */
package com.brarenia.www.ui.main.send;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SendAmountPresenter_Factory<M extends WalletModel, V extends SendAmountMvpView>
        implements Factory<SendAmountPresenter<M, V>> {
    private final Provider<M> modelProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<CompositeDisposable> compositeDisposableProvider;

    private final Provider<EthModel> mEthModelProvider;

    private final Provider<CoinModel> mCoinModelProvider;

    /**
     * Stores the five Providers unchanged; nothing is resolved until get is called.
     */
    public SendAmountPresenter_Factory(
            Provider<M> modelProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider,
            Provider<EthModel> mEthModelProvider,
            Provider<CoinModel> mCoinModelProvider) {
        this.modelProvider = modelProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
        this.mEthModelProvider = mEthModelProvider;
        this.mCoinModelProvider = mCoinModelProvider;
    }

    /**
     * Each call resolves all five Providers and builds a new presenter. The two model fields are
     * injected only after the constructor returns, so the constructor must not use them.
     */
    @Override
    public SendAmountPresenter<M, V> get() {
        SendAmountPresenter<M, V> instance =
                newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
        SendAmountPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
        SendAmountPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
        return instance;
    }

    /**
     * Static entry point for generated components. It is equivalent to the constructor but lets
     * the type parameters be inferred.
     */
    public static <M extends WalletModel, V extends SendAmountMvpView> SendAmountPresenter_Factory<M, V> create(
            Provider<M> modelProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider,
            Provider<EthModel> mEthModelProvider,
            Provider<CoinModel> mCoinModelProvider) {
        return new SendAmountPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider,
                mEthModelProvider, mCoinModelProvider);
    }

    /**
     * Constructor-only creation. A presenter made here has its EthModel and CoinModel fields unset
     * until they are injected.
     */
    public static <M extends WalletModel, V extends SendAmountMvpView> SendAmountPresenter<M, V> newInstance(
            M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        return new SendAmountPresenter<M, V>(model, schedulerProvider, compositeDisposable);
    }
}
