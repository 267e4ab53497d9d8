/*
 * Dagger members injector that fills the CoinModel, EthModel and XrpModel fields of an existing
 * SyncAddressPresenter. It assigns those package-visible fields directly, so it sits in the
 * presenter's package.
 */
package com.brarenia.www.presenter.base;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncAddressPresenter_MembersInjector<M extends BtcModel, V extends SyncAddressMvpView>
        implements MembersInjector<SyncAddressPresenter<M, V>> {
    private final Provider<CoinModel> mCoinModelProvider;
    private final Provider<EthModel> mEthModelProvider;
    private final Provider<XrpModel> mXrpModelProvider;

    public SyncAddressPresenter_MembersInjector(
            Provider<CoinModel> mCoinModelProvider,
            Provider<EthModel> mEthModelProvider,
            Provider<XrpModel> mXrpModelProvider) {
        this.mCoinModelProvider = mCoinModelProvider;
        this.mEthModelProvider = mEthModelProvider;
        this.mXrpModelProvider = mXrpModelProvider;
    }

    public static <M extends BtcModel, V extends SyncAddressMvpView>
    MembersInjector<SyncAddressPresenter<M, V>> create(
            Provider<CoinModel> mCoinModelProvider,
            Provider<EthModel> mEthModelProvider,
            Provider<XrpModel> mXrpModelProvider) {
        return new SyncAddressPresenter_MembersInjector<M, V>(
                mCoinModelProvider, mEthModelProvider, mXrpModelProvider);
    }

    /**
     * Takes one value from each provider and assigns them in the order CoinModel, EthModel,
     * XrpModel. The static helpers below are also called by SyncAddressPresenter_Factory.
     */
    @Override
    public void injectMembers(SyncAddressPresenter<M, V> instance) {
        injectMCoinModel(instance, mCoinModelProvider.get());
        injectMEthModel(instance, mEthModelProvider.get());
        injectMXrpModel(instance, mXrpModelProvider.get());
    }

    /**
     * Each static injector is a direct field assignment and can be called without an injector
     * instance.
     */
    public static <M extends BtcModel, V extends SyncAddressMvpView>
    void injectMCoinModel(SyncAddressPresenter<M, V> instance, CoinModel mCoinModel) {
        instance.mCoinModel = mCoinModel;
    }

    public static <M extends BtcModel, V extends SyncAddressMvpView>
    void injectMEthModel(SyncAddressPresenter<M, V> instance, EthModel mEthModel) {
        instance.mEthModel = mEthModel;
    }

    public static <M extends BtcModel, V extends SyncAddressMvpView>
    void injectMXrpModel(SyncAddressPresenter<M, V> instance, XrpModel mXrpModel) {
        instance.mXrpModel = mXrpModel;
    }
}
