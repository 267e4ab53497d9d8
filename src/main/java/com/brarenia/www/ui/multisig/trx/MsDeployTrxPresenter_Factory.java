/*
 * Creates MsDeployTrxPresenter instances for dependency injection. Each get() pulls the model,
 * scheduler provider and disposable container from their providers to construct the presenter. It
 * then fills the four field dependencies through the members injector's static setters. create()
 * only wraps the seven providers, and newInstance() only calls the constructor, so an instance
 * from newInstance() alone keeps null model fields until injected.
 */
package com.brarenia.www.ui.multisig.trx;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MsDeployTrxPresenter_Factory<M extends XrpModel, V extends MsDeployTrxMvpView>
        implements Factory<MsDeployTrxPresenter<M, V>> {
    private final Provider<M> modelProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<CompositeDisposable> compositeDisposableProvider;

    private final Provider<EthModel> mEthModelProvider;

    private final Provider<XrpModel> mXrpModelProvider;

    private final Provider<MultiSigModel> mMulitiSigModelProvider;

    private final Provider<CoinModel> mCoinModelProvider;

    public MsDeployTrxPresenter_Factory(
            Provider<M> modelProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider,
            Provider<EthModel> mEthModelProvider,
            Provider<XrpModel> mXrpModelProvider,
            Provider<MultiSigModel> mMulitiSigModelProvider,
            Provider<CoinModel> mCoinModelProvider) {
        this.modelProvider = modelProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
        this.mEthModelProvider = mEthModelProvider;
        this.mXrpModelProvider = mXrpModelProvider;
        this.mMulitiSigModelProvider = mMulitiSigModelProvider;
        this.mCoinModelProvider = mCoinModelProvider;
    }

    @Override
    public MsDeployTrxPresenter<M, V> get() {
        // Each call builds a new presenter and asks every provider again. Whether model instances
        // are shared therefore depends on how the providers are bound.
        MsDeployTrxPresenter<M, V> instance =
                newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
        // Field injection has to follow construction. Each setter writes its own field, so their
        // order among themselves does not matter.
        MsDeployTrxPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
        MsDeployTrxPresenter_MembersInjector.injectMXrpModel(instance, mXrpModelProvider.get());
        MsDeployTrxPresenter_MembersInjector.injectMMulitiSigModel(instance, mMulitiSigModelProvider.get());
        MsDeployTrxPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
        return instance;
    }

    public static <M extends XrpModel, V extends MsDeployTrxMvpView> MsDeployTrxPresenter_Factory<M, V> create(
            Provider<M> modelProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider,
            Provider<EthModel> mEthModelProvider,
            Provider<XrpModel> mXrpModelProvider,
            Provider<MultiSigModel> mMulitiSigModelProvider,
            Provider<CoinModel> mCoinModelProvider) {
        return new MsDeployTrxPresenter_Factory<M, V>(
                modelProvider,
                schedulerProvider,
                compositeDisposableProvider,
                mEthModelProvider,
                mXrpModelProvider,
                mMulitiSigModelProvider,
                mCoinModelProvider);
    }

    /**
     * Runs the constructor only; the caller must inject the four field models before prepare() or
     * buildTxBySeedHex() use them.
     */
    public static <M extends XrpModel, V extends MsDeployTrxMvpView> MsDeployTrxPresenter<M, V> newInstance(
            M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        return new MsDeployTrxPresenter<M, V>(model, schedulerProvider, compositeDisposable);
    }
}
