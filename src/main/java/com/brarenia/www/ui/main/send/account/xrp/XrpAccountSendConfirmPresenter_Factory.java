/*
 * Builds a wired XRP send-confirm presenter each time get is called. The model, scheduler provider
 * and composite disposable go in through the constructor via newInstance. The BTC, ETH, XRP and
 * coin models are then written into fields by the presenter's members injector, so those fields
 * are still unset while the constructor runs. The static create and newInstance methods let
 * callers build either this factory or a bare presenter without field injection.
 */
package com.brarenia.www.ui.main.send.account.xrp;

import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class XrpAccountSendConfirmPresenter_Factory<M extends XrpModel, V extends
        XrpAccountSendConfirmMvpView>
        implements Factory<XrpAccountSendConfirmPresenter<M, V>> {
    private final Provider<BtcModel> mBtcModelProvider;

    private final Provider<EthModel> mEthModelProvider;

    private final Provider<CompositeDisposable> compositeDisposableProvider;

    /**
     * Supplies the generic model M that is passed to the constructor. It is kept apart from
     * mXrpModelProvider, which fills a separate XrpModel field, and nothing here makes the two the
     * same object.
     */
    private final Provider<M> modelProvider;

    private final Provider<XrpModel> mXrpModelProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<CoinModel> mCoinModelProvider;

    /**
     * The parameter order (model, scheduler, disposable, then the four field models) is the order
     * that create and its callers must follow. The order of the field declarations above does not
     * matter.
     */
    public XrpAccountSendConfirmPresenter_Factory(
            Provider<M> modelProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider,
            Provider<BtcModel> mBtcModelProvider,
            Provider<EthModel> mEthModelProvider,
            Provider<XrpModel> mXrpModelProvider,
            Provider<CoinModel> mCoinModelProvider) {
        this.modelProvider = modelProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
        this.mBtcModelProvider = mBtcModelProvider;
        this.mEthModelProvider = mEthModelProvider;
        this.mXrpModelProvider = mXrpModelProvider;
        this.mCoinModelProvider = mCoinModelProvider;
    }

    @Override
    public XrpAccountSendConfirmPresenter<M, V> get() {
        // Every get asks each provider once and builds a new presenter. The constructor call has
        // to come first because the field injectors need an instance to write into.
        XrpAccountSendConfirmPresenter<M, V> instance = newInstance(modelProvider.get(),
                schedulerProvider.get(),
                compositeDisposableProvider.get());
        XrpAccountSendConfirmPresenter_MembersInjector.injectMBtcModel(instance,
                mBtcModelProvider.get());
        XrpAccountSendConfirmPresenter_MembersInjector.injectMEthModel(instance,
                mEthModelProvider.get());
        XrpAccountSendConfirmPresenter_MembersInjector.injectMXrpModel(instance,
                mXrpModelProvider.get());
        XrpAccountSendConfirmPresenter_MembersInjector.injectMCoinModel(instance,
                mCoinModelProvider.get());
        return instance;
    }

    public static <M extends XrpModel, V extends XrpAccountSendConfirmMvpView>
            XrpAccountSendConfirmPresenter_Factory<M, V> create(
            Provider<M> modelProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider,
            Provider<BtcModel> mBtcModelProvider,
            Provider<EthModel> mEthModelProvider,
            Provider<XrpModel> mXrpModelProvider,
            Provider<CoinModel> mCoinModelProvider) {
        return new XrpAccountSendConfirmPresenter_Factory<>(
                modelProvider,
                schedulerProvider,
                compositeDisposableProvider,
                mBtcModelProvider,
                mEthModelProvider,
                mXrpModelProvider,
                mCoinModelProvider);
    }

    /**
     * Returns a presenter with only its constructor arguments set. The four model fields stay
     * unset unless a members injector is applied afterward.
     */
    public static <M extends XrpModel, V extends XrpAccountSendConfirmMvpView>
            XrpAccountSendConfirmPresenter<M, V> newInstance(M model, SchedulerProvider
            schedulerProvider, CompositeDisposable compositeDisposable) {
        return new XrpAccountSendConfirmPresenter<>(model, schedulerProvider, compositeDisposable);
    }
}
