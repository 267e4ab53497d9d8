/*
 * Dagger members injector that fills EthTxPresenter's injectable fields on an instance that
 * already exists. injectMembers sets the base-class mEthModel through the base injector, then
 * mCoinModel through the static helper here. EthTxPresenter_Factory calls those same static
 * helpers after it constructs a presenter.
 */
package com.brarenia.www.presenter.eth;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.presenter.base.BaseParseTxPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EthTxPresenter_MembersInjector<M extends EthModel, V extends EthTxMvpView> implements
        MembersInjector<EthTxPresenter<M, V>> {
    private final Provider<EthModel> mEthModelProvider;

    private final Provider<CoinModel> mCoinModelProvider;

    public EthTxPresenter_MembersInjector(
            Provider<EthModel> mEthModelProvider, Provider<CoinModel> mCoinModelProvider) {
        this.mEthModelProvider = mEthModelProvider;
        this.mCoinModelProvider = mCoinModelProvider;
    }

    public static <M extends EthModel, V extends EthTxMvpView> MembersInjector<EthTxPresenter<M, V>> create(
            Provider<EthModel> mEthModelProvider, Provider<CoinModel> mCoinModelProvider) {
        return new EthTxPresenter_MembersInjector<>(mEthModelProvider, mCoinModelProvider);
    }

    @Override
    public void injectMembers(EthTxPresenter<M, V> instance) {
        // Each call pulls a fresh value from both providers and overwrites whatever the fields
        // already held.
        BaseParseTxPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
        injectMCoinModel(instance, mCoinModelProvider.get());
    }

    /**
     * Assigns the field directly, which works because mCoinModel is not private and this class is
     * in the same package.
     */
    public static <M extends EthModel, V extends EthTxMvpView> void injectMCoinModel(
            EthTxPresenter<M, V> instance,
            CoinModel mCoinModel) {
        instance.mCoinModel = mCoinModel;
    }
}
