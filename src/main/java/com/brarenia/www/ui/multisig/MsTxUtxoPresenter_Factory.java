/*
 * Dagger factory that builds the multisig UTXO presenter: it calls the constructor with the model,
 * scheduler provider and disposable container, then injects the contact, BTC, coin and XRP models
 * into the new instance through the members injector.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Holds one Provider per dependency, covering the three constructor arguments and the four
 * injected fields.
 */
public final class MsTxUtxoPresenter_Factory<M extends MultiSigModel, V extends MsTxDetailMvpView>
        implements Factory<MsTxUtxoPresenter<M, V>> {
    private final Provider<M> modelProvider;

    private final Provider<SchedulerProvider> schedulerProvider;


    private final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

    private final Provider<ContactModel> mContactModelProvider;


    private final Provider<BtcModel> mBtcModelProvider;

    private final Provider<CoinModel> mCoinModelProvider;

    private final Provider<XrpModel> mXrpModelProvider;

    public MsTxUtxoPresenter_Factory(Provider<M> modelProvider,
                                     Provider<SchedulerProvider> schedulerProvider,
                                     Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider,
                                     Provider<ContactModel> mContactModelProvider,
                                     Provider<BtcModel> mBtcModelProvider,
                                     Provider<CoinModel> mCoinModelProvider,
                                     Provider<XrpModel> mXrpModelProvider) {
        this.modelProvider = modelProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
        this.mContactModelProvider = mContactModelProvider;
        this.mBtcModelProvider = mBtcModelProvider;
        this.mCoinModelProvider = mCoinModelProvider;
        this.mXrpModelProvider = mXrpModelProvider;
    }

    /**
     * Each call builds a new presenter and asks every provider again, so the instance's scope
     * depends on the providers that were passed in. Field injection happens after construction, so
     * the constructor never sees those models.
     */
    @Override
    public MsTxUtxoPresenter<M, V> get() {
        MsTxUtxoPresenter<M, V> instance =
                newInstance(
                        modelProvider.get(),
                        schedulerProvider.get(),
                        compositeDisposableProvider.get()
                );
        MsTxUtxoPresenter_MembersInjector.injectMContactModel(instance, mContactModelProvider.get());
        MsTxUtxoPresenter_MembersInjector.injectMBtcModel(instance, mBtcModelProvider.get());
        MsTxUtxoPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
        MsTxUtxoPresenter_MembersInjector.injectMXrpModel(instance, mXrpModelProvider.get());
        return instance;
    }

    /**
     * Static entry that wraps the seven providers in a factory without resolving any of them.
     */
    public static <M extends MultiSigModel, V extends MsTxDetailMvpView>
    MsTxUtxoPresenter_Factory<M, V> create(Provider<M> modelProvider,
                                           Provider<SchedulerProvider> schedulerProvider,
                                           Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider,
                                           Provider<ContactModel> mContactModelProvider,
                                           Provider<BtcModel> mBtcModelProvider,
                                           Provider<CoinModel> mCoinModelProvider,
                                           Provider<XrpModel> mXrpModelProvider) {
        return new MsTxUtxoPresenter_Factory<>(modelProvider, schedulerProvider, compositeDisposableProvider, mContactModelProvider, mBtcModelProvider, mCoinModelProvider, mXrpModelProvider);
    }

    /**
     * Constructs the presenter only, so the returned instance's injected model fields stay null
     * until the members injector runs.
     */
    public static <M extends MultiSigModel, V extends MsTxDetailMvpView> MsTxUtxoPresenter<M, V> newInstance(
            M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        return new MsTxUtxoPresenter<M, V>(model, schedulerProvider, compositeDisposable);
    }
}
