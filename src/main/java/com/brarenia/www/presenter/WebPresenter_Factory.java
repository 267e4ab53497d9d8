/*
 * Creates WebPresenter instances for Dagger in two stages. The constructor gets the model,
 * scheduler provider and composite disposable, then the wallet, Eth and coin models are written
 * into fields through static setters on WebPresenter_MembersInjector. Every get() asks all six
 * providers again and returns a new presenter. create packs the six providers into a factory, and
 * newInstance builds a presenter from constructor arguments only, leaving the three field-injected
 * models unset.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class WebPresenter_Factory<M extends AppModel, V extends WebMvpView>
        implements Factory<WebPresenter<M, V>> {
    private final Provider<M> modelProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<CompositeDisposable> compositeDisposableProvider;

    private final Provider<WalletModel> mWalletModelProvider;

    private final Provider<EthModel> mEthModelProvider;

    private final Provider<CoinModel> mCoinModelProvider;

    /**
     * Only holds providers; nothing is fetched until get() is called, so building the factory
     * creates no model.
     */
    public WebPresenter_Factory(Provider<M> modelProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider, Provider<WalletModel> mWalletModelProvider, Provider<EthModel> mEthModelProvider, Provider<CoinModel> mCoinModelProvider) {
        this.modelProvider = modelProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
        this.mWalletModelProvider = mWalletModelProvider;
        this.mEthModelProvider = mEthModelProvider;
        this.mCoinModelProvider = mCoinModelProvider;
    }

    @Override
    public WebPresenter<M, V> get() {
        // The presenter must exist before its fields can be written. The three setters run in
        // wallet, Eth, coin order, and the constructor cannot see any of those values.
        WebPresenter<M, V> instance =
                newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
        WebPresenter_MembersInjector.injectMWalletModel(instance, mWalletModelProvider.get());
        WebPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
        WebPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
        return instance;
    }

    public static <M extends AppModel, V extends WebMvpView> WebPresenter_Factory<M, V> create(
            Provider<M> modelProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider,
            Provider<WalletModel> mWalletModelProvider,
            Provider<EthModel> mEthModelProvider,
            Provider<CoinModel> mCoinModelProvider) {
        return new WebPresenter_Factory<M, V>(
                modelProvider,
                schedulerProvider,
                compositeDisposableProvider,
                mWalletModelProvider,
                mEthModelProvider,
                mCoinModelProvider
        );
    }

    /**
     * Callers of this method must supply the wallet, Eth and coin models separately if the
     * presenter uses them.
     */
    public static <M extends AppModel, V extends WebMvpView> WebPresenter<M, V> newInstance(
            M model, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        return new WebPresenter<M, V>(model, schedulerProvider, compositeDisposable);
    }
}
