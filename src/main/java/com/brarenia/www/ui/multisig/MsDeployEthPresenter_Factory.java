/*
 * Builds MsDeployEthPresenter instances for the dependency injector. get() creates one through the
 * three-argument constructor, then fills its three model fields through
 * MsDeployEthPresenter_MembersInjector. Every get() yields a new presenter and calls each of the
 * six providers once; create only stores the providers and builds nothing.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MsDeployEthPresenter_Factory<M extends EthModel, V extends MsDeployEthMvpView>
        implements Factory<MsDeployEthPresenter<M, V>> {
    /**
     * Supplies the generic model M handed to the constructor; the mEthModel field is filled
     * separately from mEthModelProvider, so the two values are obtained independently.
     */
    private final Provider<M> modelProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<CompositeDisposable> compositeDisposableProvider;

    private final Provider<MultiSigModel> mMultiSigModelProvider;

    private final Provider<CoinModel> mCoinModelProvider;

    private final Provider<EthModel> mEthModelProvider;

    public MsDeployEthPresenter_Factory(
            Provider<M> modelProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider,
            Provider<MultiSigModel> mMultiSigModelProvider,
            Provider<CoinModel> mCoinModelProvider,
            Provider<EthModel> mEthModelProvider) {
        this.modelProvider = modelProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
        this.mMultiSigModelProvider = mMultiSigModelProvider;
        this.mCoinModelProvider = mCoinModelProvider;
        this.mEthModelProvider = mEthModelProvider;
    }

    @Override
    public MsDeployEthPresenter<M, V> get() {
        // Construction comes before field injection, so the three model fields are still null
        // while the constructor runs and code reached from it cannot use them.
        MsDeployEthPresenter<M, V> instance =
                newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
        MsDeployEthPresenter_MembersInjector.injectMMultiSigModel(instance, mMultiSigModelProvider.get());
        MsDeployEthPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
        MsDeployEthPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
        return instance;
    }

    public static <M extends EthModel, V extends MsDeployEthMvpView> MsDeployEthPresenter_Factory<M, V> create(
            Provider<M> modelProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider,
            Provider<MultiSigModel> mMultiSigModelProvider,
            Provider<CoinModel> mCoinModelProvider,
            Provider<EthModel> mEthModelProvider) {
        return new MsDeployEthPresenter_Factory<M, V>(
                modelProvider,
                schedulerProvider,
                compositeDisposableProvider,
                mMultiSigModelProvider,
                mCoinModelProvider,
                mEthModelProvider);
    }

    /**
     * Skips field injection: a presenter made only here keeps null mMultiSigModel, mCoinModel and
     * mEthModel until the injector sets them.
     */
    public static <M extends EthModel, V extends MsDeployEthMvpView> MsDeployEthPresenter<M, V> newInstance(
            M model,
            SchedulerProvider schedulerProvider,
            CompositeDisposable compositeDisposable) {
        return new MsDeployEthPresenter<M, V>(
                model,
                schedulerProvider,
                compositeDisposable);
    }
}
