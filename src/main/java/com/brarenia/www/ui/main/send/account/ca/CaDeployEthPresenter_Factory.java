/*
 * Dagger factory for CaDeployEthPresenter. get() builds the presenter through its constructor,
 * then fills its field-injected dependencies. The CoinModel and EthModel fields of
 * EthAccountSendConfirmPresenter go first, through that class's injector, and the presenter's own
 * mEthModel goes last. Each of the two EthModel fields has its own provider.
 */
package com.brarenia.www.ui.main.send.account.ca;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.ui.main.send.account.eth.EthAccountSendConfirmPresenter_MembersInjector;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CaDeployEthPresenter_Factory<M extends EthModel, V extends CaDeployEthMvpView>
        implements Factory<CaDeployEthPresenter<M, V>> {
    private final Provider<M> modelProvider;

    private final Provider<CoinModel> mCoinModelProvider;

    /**
     * Provider for the EthModel field injected through EthAccountSendConfirmPresenter's injector.
     */
    private final Provider<EthModel> mEthModelProvider;

    /**
     * Provider for CaDeployEthPresenter's own mEthModel field.
     */
    private final Provider<EthModel> mEthModelProvider2;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<CompositeDisposable> compositeDisposableProvider;

    /**
     * Parameters come in a different order from the field declarations: model, scheduler and
     * disposable, then the coin model and the two EthModel providers.
     */
    public CaDeployEthPresenter_Factory(Provider<M> modelProvider,
                                        Provider<SchedulerProvider> schedulerProvider,
                                        Provider<CompositeDisposable> compositeDisposableProvider,
                                        Provider<CoinModel> mCoinModelProvider,
                                        Provider<EthModel> mEthModelProvider,
                                        Provider<EthModel> mEthModelProvider2) {
        this.modelProvider = modelProvider;
        this.mCoinModelProvider = mCoinModelProvider;
        this.mEthModelProvider = mEthModelProvider;
        this.mEthModelProvider2 = mEthModelProvider2;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public CaDeployEthPresenter<M, V> get() {
        // Every call asks each provider again and constructs a new presenter, so any sharing
        // between calls depends on the providers.
        CaDeployEthPresenter<M, V> instance =
                newInstance(modelProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
        // Base-class fields are injected before the subclass field, in the same order as the
        // members injector.
        EthAccountSendConfirmPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
        EthAccountSendConfirmPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
        CaDeployEthPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider2.get());
        return instance;
    }

    /**
     * Static creator taking the constructor's parameter order.
     */
    public static <M extends EthModel, V extends CaDeployEthMvpView>
    CaDeployEthPresenter_Factory<M, V> create(Provider<M> modelProvider,
                                              Provider<SchedulerProvider> schedulerProvider,
                                              Provider<CompositeDisposable> compositeDisposableProvider,
                                              Provider<CoinModel> mCoinModelProvider,
                                              Provider<EthModel> mEthModelProvider,
                                              Provider<EthModel> mEthModelProvider2) {
        return new CaDeployEthPresenter_Factory<>(modelProvider,
                schedulerProvider, compositeDisposableProvider, mCoinModelProvider, mEthModelProvider,
                mEthModelProvider2);
    }

    /**
     * Constructs without field injection, so mEthModel stays null until it is injected.
     */
    public static <M extends EthModel, V extends CaDeployEthMvpView>
    CaDeployEthPresenter<M, V> newInstance(M model,
                                           SchedulerProvider schedulerProvider,
                                           CompositeDisposable compositeDisposable) {
        return new CaDeployEthPresenter<>(
                model, schedulerProvider, compositeDisposable);
    }
}
