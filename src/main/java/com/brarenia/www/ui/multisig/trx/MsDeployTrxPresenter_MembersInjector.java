/*
 * Fills the four @Inject model fields of an existing MsDeployTrxPresenter. injectMembers() takes
 * one value from each provider and hands it to a static setter that assigns the field directly.
 * The factory also calls these setters after construction. Both rely on the presenter's fields not
 * being private and on this class sharing its package.
 */
package com.brarenia.www.ui.multisig.trx;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsDeployTrxPresenter_MembersInjector<M extends XrpModel, V extends MsDeployTrxMvpView>
        implements MembersInjector<MsDeployTrxPresenter<M, V>> {
    private final Provider<EthModel> mEthModelProvider;

    private final Provider<XrpModel> mXrpModelProvider;

    private final Provider<MultiSigModel> mMulitiSigModelProvider;

    private final Provider<CoinModel> mCoinModelProvider;

    public MsDeployTrxPresenter_MembersInjector(
            Provider<EthModel> mEthModelProvider,
            Provider<XrpModel> mXrpModelProvider,
            Provider<MultiSigModel> mMulitiSigModelProvider,
            Provider<CoinModel> mCoinModelProvider) {
        this.mEthModelProvider = mEthModelProvider;
        this.mXrpModelProvider = mXrpModelProvider;
        this.mMulitiSigModelProvider = mMulitiSigModelProvider;
        this.mCoinModelProvider = mCoinModelProvider;
    }

    public static <M extends XrpModel, V extends MsDeployTrxMvpView> MembersInjector<MsDeployTrxPresenter<M, V>> create(
            Provider<EthModel> mEthModelProvider,
            Provider<XrpModel> mXrpModelProvider,
            Provider<MultiSigModel> mMulitiSigModelProvider,
            Provider<CoinModel> mCoinModelProvider) {
        return new MsDeployTrxPresenter_MembersInjector<M, V>(
                mEthModelProvider, mXrpModelProvider, mMulitiSigModelProvider, mCoinModelProvider);
    }

    @Override
    public void injectMembers(MsDeployTrxPresenter<M, V> instance) {
        // Each call fetches values from the providers again, overwriting any earlier assignment.
        injectMEthModel(instance, mEthModelProvider.get());
        injectMXrpModel(instance, mXrpModelProvider.get());
        injectMMulitiSigModel(instance, mMulitiSigModelProvider.get());
        injectMCoinModel(instance, mCoinModelProvider.get());
    }

    public static <M extends XrpModel, V extends MsDeployTrxMvpView> void injectMEthModel(
            MsDeployTrxPresenter<M, V> instance, EthModel mEthModel) {
        // A plain field write with no null check, so a null from the provider leaves the presenter
        // without that model.
        instance.mEthModel = mEthModel;
    }

    public static <M extends XrpModel, V extends MsDeployTrxMvpView> void injectMXrpModel(
            MsDeployTrxPresenter<M, V> instance, XrpModel mXrpModel) {
        instance.mXrpModel = mXrpModel;
    }

    public static <M extends XrpModel, V extends MsDeployTrxMvpView> void injectMMulitiSigModel(
            MsDeployTrxPresenter<M, V> instance, MultiSigModel mMulitiSigModel) {
        instance.mMulitiSigModel = mMulitiSigModel;
    }

    public static <M extends XrpModel, V extends MsDeployTrxMvpView> void injectMCoinModel(
            MsDeployTrxPresenter<M, V> instance, CoinModel mCoinModel) {
        instance.mCoinModel = mCoinModel;
    }
}
