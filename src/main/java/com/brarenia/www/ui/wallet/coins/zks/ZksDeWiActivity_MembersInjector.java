/*
 * Supplies a ZksDeWiActivity with two presenters and four models. Dagger builds the injector
 * through create with six providers and then calls injectMembers on an activity instance.
 * injectMembers pulls one object from each provider and hands it to the matching public static
 * setter, which assigns the activity's field directly. The setters can also be called alone to set
 * a single field. Because every field is written directly, each one must stay non-private and
 * reachable from this package.
 */
package com.brarenia.www.ui.wallet.coins.zks;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.presenter.eth.EthWalletMvpPresenter;
import com.brarenia.www.presenter.eth.EthWalletMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZksDeWiActivity_MembersInjector implements MembersInjector<ZksDeWiActivity> {
    /**
     * The generic arguments here must match the activity's mZksDeWiPresenter field, or the
     * assignment in injectMZksDeWiPresenter will not compile.
     */
    private final Provider<ZksDeWiMvpPresenter<EthModel, ZksDeWiMvpView>>
            mZksDeWiPresenterProvider;

    private final Provider<EthWalletMvpPresenter<EthModel, EthWalletMvpView>>
            mEthWalletMvpPresenterProvider;

    private final Provider<EthModel> mEthModelProvider;

    private final Provider<XrpModel> mXrpModelProvider;

    private final Provider<AppModel> mAppModelProvider;

    private final Provider<CoinModel> mCoinModelProvider;

    /**
     * The constructor only stores the providers. Nothing is fetched until injectMembers runs, and
     * then each provider is asked once for each activity that is injected.
     */
    public ZksDeWiActivity_MembersInjector(
            Provider<ZksDeWiMvpPresenter<EthModel, ZksDeWiMvpView>> mZksDeWiPresenterProvider,
            Provider<EthWalletMvpPresenter<EthModel, EthWalletMvpView>>
                    mEthWalletMvpPresenterProvider,
            Provider<EthModel> mEthModelProvider,
            Provider<XrpModel> mXrpModelProvider,
            Provider<AppModel> mAppModelProvider,
            Provider<CoinModel> mCoinModelProvider) {
        this.mZksDeWiPresenterProvider = mZksDeWiPresenterProvider;
        this.mEthWalletMvpPresenterProvider = mEthWalletMvpPresenterProvider;
        this.mEthModelProvider = mEthModelProvider;
        this.mXrpModelProvider = mXrpModelProvider;
        this.mAppModelProvider = mAppModelProvider;
        this.mCoinModelProvider = mCoinModelProvider;
    }

    public static MembersInjector<ZksDeWiActivity> create(
            Provider<ZksDeWiMvpPresenter<EthModel, ZksDeWiMvpView>> mZksDeWiPresenterProvider,
            Provider<EthWalletMvpPresenter<EthModel, EthWalletMvpView>>
                    mEthWalletMvpPresenterProvider,
            Provider<EthModel> mEthModelProvider,
            Provider<XrpModel> mXrpModelProvider,
            Provider<AppModel> mAppModelProvider,
            Provider<CoinModel> mCoinModelProvider) {
        return new ZksDeWiActivity_MembersInjector(mZksDeWiPresenterProvider, mEthWalletMvpPresenterProvider, mEthModelProvider, mXrpModelProvider, mAppModelProvider, mCoinModelProvider);
    }

    /**
     * Dependencies are fetched at call time, in the order below. If a provider throws, the fields
     * assigned before it keep their new values and the fields after it are left untouched.
     */
    @Override
    public void injectMembers(ZksDeWiActivity instance) {
        injectMZksDeWiPresenter(instance, mZksDeWiPresenterProvider.get());
        injectMEthWalletMvpPresenter(instance, mEthWalletMvpPresenterProvider.get());
        injectMEthModel(instance, mEthModelProvider.get());
        injectMXrpModel(instance, mXrpModelProvider.get());
        injectMAppModel(instance, mAppModelProvider.get());
        injectMCoinModel(instance, mCoinModelProvider.get());
    }

    /**
     * This only assigns the field. It does not attach the activity to the presenter as its view.
     */
    public static void injectMZksDeWiPresenter(
            ZksDeWiActivity instance,
            ZksDeWiMvpPresenter<EthModel, ZksDeWiMvpView> mZksDeWiPresenter) {
        instance.mZksDeWiPresenter = mZksDeWiPresenter;
    }

    public static void injectMEthWalletMvpPresenter(
            ZksDeWiActivity instance,
            EthWalletMvpPresenter<EthModel, EthWalletMvpView> mEthWalletMvpPresenter) {
        instance.mEthWalletMvpPresenter = mEthWalletMvpPresenter;
    }

    /**
     * No null check is made, so whatever the provider returned is stored as it is.
     */
    public static void injectMEthModel(ZksDeWiActivity instance, EthModel mEthModel) {
        instance.mEthModel = mEthModel;
    }

    public static void injectMXrpModel(ZksDeWiActivity instance, XrpModel mXrpModel) {
        instance.mXrpModel = mXrpModel;
    }

    public static void injectMAppModel(ZksDeWiActivity instance, AppModel mAppModel) {
        instance.mAppModel = mAppModel;
    }

    public static void injectMCoinModel(ZksDeWiActivity instance, CoinModel mCoinModel) {
        instance.mCoinModel = mCoinModel;
    }
}
