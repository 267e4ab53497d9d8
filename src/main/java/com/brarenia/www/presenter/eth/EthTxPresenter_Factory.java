/*
 * Dagger factory for EthTxPresenter that does both constructor and field injection. get() builds
 * the presenter from the model, scheduler and disposable providers. It then fills the base-class
 * mEthModel field and this class's mCoinModel field from two further providers. Both fields are
 * set only after construction, so the constructor must not rely on them. The factory keeps no
 * instance between calls.
 */
package com.brarenia.www.presenter.eth;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.presenter.base.BaseParseTxPresenter_MembersInjector;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class EthTxPresenter_Factory<M extends EthModel, V extends EthTxMvpView> implements
        Factory<EthTxPresenter<M, V>> {
    private final Provider<M> modelProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<CompositeDisposable> compositeDisposableProvider;

    /**
     * Feeds the base class's mEthModel field. It is a provider separate from modelProvider, so the
     * two may yield different objects.
     */
    private final Provider<EthModel> mEthModelProvider;

    private final Provider<CoinModel> mCoinModelProvider;

    public EthTxPresenter_Factory(Provider<M> modelProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider,
            Provider<EthModel> mEthModelProvider, Provider<CoinModel> mCoinModelProvider) {
        this.modelProvider = modelProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
        this.mEthModelProvider = mEthModelProvider;
        this.mCoinModelProvider = mCoinModelProvider;
    }

    @Override
    public EthTxPresenter<M, V> get() {
        // Construction comes first; the field injections below need a live instance to write into.
        EthTxPresenter<M, V> instance = newInstance(modelProvider.get(), schedulerProvider.get(),
                compositeDisposableProvider.get());
        // The base-class field goes through the base class's own injector, because that field
        // belongs to BaseParseTxPresenter.
        BaseParseTxPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
        // Sets the coin model that getCoinModel() returns to the base transformer.
        EthTxPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
        return instance;
    }

    /**
     * Stores all five providers without resolving any of them.
     */
    public static <M extends EthModel, V extends EthTxMvpView> EthTxPresenter_Factory<M, V> create(
            Provider<M> modelProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider,
            Provider<EthModel> mEthModelProvider, Provider<CoinModel> mCoinModelProvider) {
        return new EthTxPresenter_Factory<>(modelProvider, schedulerProvider,
                compositeDisposableProvider, mEthModelProvider, mCoinModelProvider);
    }

    public static <M extends EthModel, V extends EthTxMvpView> EthTxPresenter<M, V> newInstance(
            M model, SchedulerProvider schedulerProvider,
            CompositeDisposable compositeDisposable) {
        return new EthTxPresenter<>(model, schedulerProvider, compositeDisposable);
    }
}
