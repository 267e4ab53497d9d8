/*
 * Creates MsContactSelectPresenter instances for Dagger. get() calls the constructor with the
 * model, scheduler and disposable providers, then fills the injected fields in order: the base
 * class's Ethereum field, the coin model, then this class's own Ethereum field. Each get() asks
 * every provider again and returns a new presenter.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.presenter.base.BaseParseTxPresenter_MembersInjector;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MsContactSelectPresenter_Factory<M extends MultiSigModel, V extends MsContactSelectMvpView>
        implements Factory<MsContactSelectPresenter<M, V>> {
    private final Provider<M> modelProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<CompositeDisposable> compositeDisposableProvider;

    /**
     * Feeds the base class's Ethereum field, while mEthModelProvider feeds the subclass field; the
     * two are separate providers of the same type.
     */
    private final Provider<EthModel> ethModelProvider;

    private final Provider<CoinModel> coinModelProvider;

    private final Provider<EthModel> mEthModelProvider;

    public MsContactSelectPresenter_Factory(Provider<M> modelProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider,
            Provider<EthModel> ethModelProvider,
            Provider<CoinModel> coinModelProvider,
            Provider<EthModel> mEthModelProvider) {
        this.modelProvider = modelProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
        this.ethModelProvider = ethModelProvider;
        this.coinModelProvider = coinModelProvider;
        this.mEthModelProvider = mEthModelProvider;
    }

    /**
     * Constructor injection runs first and field injection after, so the fields are null inside
     * the constructor.
     */
    @Override
    public MsContactSelectPresenter<M, V> get() {
        MsContactSelectPresenter<M, V> instance =
                newInstance(modelProvider.get(), schedulerProvider.get(),
                        compositeDisposableProvider.get());
        BaseParseTxPresenter_MembersInjector.injectMEthModel(instance, ethModelProvider.get());
        MsContactSelectPresenter_MembersInjector.injectMCoinModel(instance, coinModelProvider.get());
        MsContactSelectPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
        return instance;
    }

    /**
     * Arguments follow the constructor's order. Two of them share the EthModel type, so swapping
     * them still compiles but fills the wrong fields.
     */
    public static <M extends MultiSigModel, V extends MsContactSelectMvpView> MsContactSelectPresenter_Factory<M, V> create(
            Provider<M> modelProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider,
            Provider<EthModel> ethModelProvider,
            Provider<CoinModel> coinModelProvider,
            Provider<EthModel> mEthModelProvider) {
        return new MsContactSelectPresenter_Factory<>(modelProvider, schedulerProvider,
                compositeDisposableProvider, ethModelProvider, coinModelProvider, mEthModelProvider);
    }

    /**
     * Builds the presenter without field injection; callers using this directly must set the
     * fields themselves.
     */
    public static <M extends MultiSigModel, V extends MsContactSelectMvpView> MsContactSelectPresenter<M, V> newInstance(
            M model,
            SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        return new MsContactSelectPresenter<>(model, schedulerProvider, compositeDisposable);
    }
}
