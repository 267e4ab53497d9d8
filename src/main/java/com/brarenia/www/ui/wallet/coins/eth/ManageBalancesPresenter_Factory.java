/*
 * Builds a ManageBalancesPresenter for Dagger: get() constructs it with the model, the schedulers
 * and the disposable container, then fills its injected fields. Each get() asks every provider
 * again, so whether instances are shared depends on how those providers are scoped.
 */
package com.brarenia.www.ui.wallet.coins.eth;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmPresenter_MembersInjector;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ManageBalancesPresenter_Factory<M extends EthModel, V extends ManageBalanceseMvpView> implements Factory<ManageBalancesPresenter<M, V>> {
    private final Provider<M> modelProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<CompositeDisposable> compositeDisposableProvider;

    /**
     * The CoinModel and EthModel providers feed fields declared in EthAccountSendConfirmPresenter,
     * separate from the M model passed to the constructor.
     */
    private final Provider<CoinModel> mCoinModelProvider;

    private final Provider<EthModel> mEthModelProvider;

    private final Provider<WalletModel> mWalletModelProvider;

    public ManageBalancesPresenter_Factory(Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider, Provider<CoinModel> mCoinModelProvider, Provider<EthModel> mEthModelProvider, Provider<WalletModel> mWalletModelProvider) {
        this.modelProvider = modelProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
        this.mCoinModelProvider = mCoinModelProvider;
        this.mEthModelProvider = mEthModelProvider;
        this.mWalletModelProvider = mWalletModelProvider;
    }

    @Override
    public ManageBalancesPresenter<M, V> get() {
        // Construction comes first and the three fields are assigned afterwards, so the
        // constructor cannot rely on them.
        ManageBalancesPresenter<M, V> instance = newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
        EthAccountSendConfirmPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
        EthAccountSendConfirmPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
        ManageBalancesPresenter_MembersInjector.injectMWalletModel(instance, mWalletModelProvider.get());
        return instance;
    }

    /**
     * Stores the providers without calling them; nothing is built until get() is called.
     */
    public static <M extends EthModel, V extends ManageBalanceseMvpView> ManageBalancesPresenter_Factory<M, V> create(Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider, Provider<CoinModel> mCoinModelProvider, Provider<EthModel> mEthModelProvider, Provider<WalletModel> mWalletModelProvider) {
        return new ManageBalancesPresenter_Factory<M, V>(modelProvider, schedulerProvider, compositeDisposableProvider, mCoinModelProvider, mEthModelProvider, mWalletModelProvider);
    }

    /**
     * Builds the presenter with no field injection, so a caller using it directly must set
     * mCoinModel, mEthModel and mWalletModel itself.
     */
    public static <M extends EthModel, V extends ManageBalanceseMvpView> ManageBalancesPresenter<M, V> newInstance(M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        return new ManageBalancesPresenter<M, V>(model, schedulerProvider, compositeDisposable);
    }
}
