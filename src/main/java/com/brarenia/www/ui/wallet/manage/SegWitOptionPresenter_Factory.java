/*
 * Builds SegWitOptionPresenter instances for Dagger, with the constructor arguments and the two
 * field-injected models each coming from its own Provider. get() first constructs the presenter
 * and then assigns the models through SegWitOptionPresenter_MembersInjector. Those fields are
 * therefore set only after the constructor has returned.
 */
package com.brarenia.www.ui.wallet.manage;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.wallet.WalletModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SegWitOptionPresenter_Factory<M extends WalletModel, V extends SegWitOptionMvpView> implements
        Factory<SegWitOptionPresenter<M, V>> {
    private final Provider<M> modelProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<CompositeDisposable> compositeDisposableProvider;
    private final Provider<WalletModel> mWalletModelProvider;
    private final Provider<CoinModel> mCoinModelProvider;

    public SegWitOptionPresenter_Factory(Provider<M> modelProvider,
                                         Provider<SchedulerProvider> schedulerProvider,
                                         Provider<CompositeDisposable> compositeDisposableProvider,
                                         Provider<WalletModel> mWalletModelProvider,
                                         Provider<CoinModel> mCoinModelProvider) {
        this.modelProvider = modelProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
        this.mWalletModelProvider = mWalletModelProvider;
        this.mCoinModelProvider = mCoinModelProvider;
    }

    /**
     * Each call asks every provider again and returns a new presenter; whether the dependencies
     * are shared depends on the providers' scopes.
     */
    @Override
    public SegWitOptionPresenter<M, V> get() {
        SegWitOptionPresenter<M, V> instance = newInstance(modelProvider.get(),
                schedulerProvider.get(), compositeDisposableProvider.get());
        SegWitOptionPresenter_MembersInjector.injectMWalletModel(instance, mWalletModelProvider.get());
        SegWitOptionPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
        return  instance;
    }

    /**
     * Only wraps the five providers; nothing is fetched until get() runs.
     */
    public static <M extends WalletModel, V extends SegWitOptionMvpView> SegWitOptionPresenter_Factory<M, V> create(
            Provider<M> modelProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider,
            Provider<WalletModel> mWalletModelProvider,
            Provider<CoinModel> mCoinModelProvider) {
        return new SegWitOptionPresenter_Factory<>(modelProvider, schedulerProvider, compositeDisposableProvider, mWalletModelProvider, mCoinModelProvider);
    }


    /**
     * Calls only the constructor, so mWalletModel and mCoinModel stay null until they are
     * injected.
     */
    public static <M extends WalletModel, V extends SegWitOptionMvpView> SegWitOptionPresenter<M, V> newInstance(M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        return new SegWitOptionPresenter<>(model, schedulerProvider, compositeDisposable);
    }
}
