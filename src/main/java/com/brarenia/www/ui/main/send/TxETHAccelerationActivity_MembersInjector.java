/*
 * Fills three fields of a TxETHAccelerationActivity from Dagger providers: a presenter that
 * searches well-known addresses, a CoinModel and an EthModel. The providers are stored at
 * construction, or through create. Each injectMembers call reads every provider and passes its
 * value to a static setter that assigns the activity field directly. The setters can also be used
 * alone to assign a single field.
 */
package com.brarenia.www.ui.main.send;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.ui.wallet.coins.eth.SearchWellknownAddrMvpPresenter;
import com.brarenia.www.ui.wallet.coins.eth.SearchWellknownAddrMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TxETHAccelerationActivity_MembersInjector implements MembersInjector<TxETHAccelerationActivity> {
    /**
     * Supplies the presenter typed on EthModel and SearchWellknownAddrMvpView that is assigned to
     * mSearchWellknownAddrMvpPresenter.
     */
    private final Provider<SearchWellknownAddrMvpPresenter<EthModel, SearchWellknownAddrMvpView>> mSearchWellknownAddrMvpPresenterProvider;

    private final Provider<CoinModel> mCoinModelProvider;

    private final Provider<EthModel> mEthModelProvider;

    public TxETHAccelerationActivity_MembersInjector(
            Provider<SearchWellknownAddrMvpPresenter<EthModel, SearchWellknownAddrMvpView>> mSearchWellknownAddrMvpPresenterProvider,
            Provider<CoinModel> mCoinModelProvider,
            Provider<EthModel> mEthModelProvider) {
        this.mSearchWellknownAddrMvpPresenterProvider = mSearchWellknownAddrMvpPresenterProvider;
        this.mCoinModelProvider = mCoinModelProvider;
        this.mEthModelProvider = mEthModelProvider;
    }

    public static MembersInjector<TxETHAccelerationActivity> create(
            Provider<SearchWellknownAddrMvpPresenter<EthModel, SearchWellknownAddrMvpView>> mSearchWellknownAddrMvpPresenterProvider,
            Provider<CoinModel> mCoinModelProvider,
            Provider<EthModel> mEthModelProvider) {
        return new TxETHAccelerationActivity_MembersInjector(mSearchWellknownAddrMvpPresenterProvider, mCoinModelProvider, mEthModelProvider);
    }

    @Override
    public void injectMembers(TxETHAccelerationActivity instance) {
        // A value is taken from each provider at the moment of injection, in the order presenter,
        // coin model, eth model, and it is assigned without any null check.
        injectMSearchWellknownAddrMvpPresenter(instance, mSearchWellknownAddrMvpPresenterProvider.get());
        injectMCoinModel(instance, mCoinModelProvider.get());
        injectMEthModel(instance, mEthModelProvider.get());
    }

    public static void injectMSearchWellknownAddrMvpPresenter(TxETHAccelerationActivity instance,
                                                              SearchWellknownAddrMvpPresenter<EthModel, SearchWellknownAddrMvpView> mSearchWellknownAddrMvpPresenter) {
        instance.mSearchWellknownAddrMvpPresenter = mSearchWellknownAddrMvpPresenter;
    }

    public static void injectMCoinModel(TxETHAccelerationActivity instance, CoinModel mCoinModel) {
        instance.mCoinModel = mCoinModel;
    }

    public static void injectMEthModel(TxETHAccelerationActivity instance, EthModel mEthModel) {
        // Writes the field directly, so the field must be visible from this package.
        instance.mEthModel = mEthModel;
    }
}
