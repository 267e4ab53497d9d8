/*
 * Fills the injected fields of an existing MsContactSelectPresenter. It sets the base class's
 * Ethereum model, then the coin model, then this class's own Ethereum model, which is the same
 * order the factory's get() uses. The static setters are also called by the factory.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.presenter.base.BaseParseTxPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsContactSelectPresenter_MembersInjector<M extends MultiSigModel, V extends MsContactSelectMvpView>
        implements MembersInjector<MsContactSelectPresenter<M, V>> {
    private final Provider<EthModel> ethModelProvider;

    private final Provider<CoinModel> coinModelProvider;

    private final Provider<EthModel> mEthModelProvider;

    public MsContactSelectPresenter_MembersInjector(
            Provider<EthModel> ethModelProvider,
            Provider<CoinModel> coinModelProvider,
            Provider<EthModel> mEthModelProvider) {
        this.ethModelProvider = ethModelProvider;
        this.coinModelProvider = coinModelProvider;
        this.mEthModelProvider = mEthModelProvider;
    }

    /**
     * The two EthModel providers share a type, so their position alone decides which field each
     * one fills.
     */
    public static <M extends MultiSigModel, V extends MsContactSelectMvpView> MembersInjector<MsContactSelectPresenter<M, V>> create(
            Provider<EthModel> ethModelProvider,
            Provider<CoinModel> coinModelProvider,
            Provider<EthModel> mEthModelProvider) {
        return new MsContactSelectPresenter_MembersInjector<>(ethModelProvider, coinModelProvider,
                mEthModelProvider);
    }

    @Override
    public void injectMembers(MsContactSelectPresenter<M, V> instance) {
        BaseParseTxPresenter_MembersInjector.injectMEthModel(instance, ethModelProvider.get());
        injectMCoinModel(instance, coinModelProvider.get());
        injectMEthModel(instance, mEthModelProvider.get());
    }

    /**
     * Writes the package-visible field directly, which is why the presenter's injected fields are
     * not private.
     */
    public static <M extends MultiSigModel, V extends MsContactSelectMvpView> void injectMCoinModel(
            MsContactSelectPresenter<M, V> instance, CoinModel mCoinModel) {
        instance.mCoinModel = mCoinModel;
    }

    public static <M extends MultiSigModel, V extends MsContactSelectMvpView> void injectMEthModel(
            MsContactSelectPresenter<M, V> instance, EthModel mEthModel) {
        instance.mEthModel = mEthModel;
    }
}
