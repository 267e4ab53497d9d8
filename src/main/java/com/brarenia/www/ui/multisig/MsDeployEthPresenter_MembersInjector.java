/*
 * Fills the three @Inject model fields of an already constructed MsDeployEthPresenter.
 * injectMembers asks each provider for one value and assigns it through the static inject methods,
 * which the factory also calls directly after construction. Assignment writes the package-private
 * fields, so this class must stay in the presenter's package.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsDeployEthPresenter_MembersInjector<M extends EthModel, V extends MsDeployEthMvpView>
        implements MembersInjector<MsDeployEthPresenter<M, V>> {
    private final Provider<MultiSigModel> mMultiSigModelProvider;

    private final Provider<CoinModel> mCoinModelProvider;

    private final Provider<EthModel> mEthModelProvider;

    public MsDeployEthPresenter_MembersInjector(
            Provider<MultiSigModel> mMultiSigModelProvider,
            Provider<CoinModel> mCoinModelProvider,
            Provider<EthModel> mEthModelProvider) {
        this.mMultiSigModelProvider = mMultiSigModelProvider;
        this.mCoinModelProvider = mCoinModelProvider;
        this.mEthModelProvider = mEthModelProvider;
    }

    public static <M extends EthModel, V extends MsDeployEthMvpView> MembersInjector<MsDeployEthPresenter<M, V>> create(
            Provider<MultiSigModel> mMultiSigModelProvider,
            Provider<CoinModel> mCoinModelProvider,
            Provider<EthModel> mEthModelProvider) {
        return new MsDeployEthPresenter_MembersInjector<M, V>(
                mMultiSigModelProvider, mCoinModelProvider, mEthModelProvider);
    }

    /**
     * Asks each provider once per call; calling it again replaces the fields with whatever the
     * providers return then.
     */
    @Override
    public void injectMembers(MsDeployEthPresenter<M, V> instance) {
        injectMMultiSigModel(instance, mMultiSigModelProvider.get());
        injectMCoinModel(instance, mCoinModelProvider.get());
        injectMEthModel(instance, mEthModelProvider.get());
    }

    /**
     * Plain field writes with no null check, so a null argument leaves the presenter with a null
     * model.
     */
    public static <M extends EthModel, V extends MsDeployEthMvpView> void injectMMultiSigModel(
            MsDeployEthPresenter<M, V> instance, MultiSigModel mMultiSigModel) {
        instance.mMultiSigModel = mMultiSigModel;
    }

    public static <M extends EthModel, V extends MsDeployEthMvpView> void injectMCoinModel(
            MsDeployEthPresenter<M, V> instance, CoinModel mCoinModel) {
        instance.mCoinModel = mCoinModel;
    }

    public static <M extends EthModel, V extends MsDeployEthMvpView> void injectMEthModel(
            MsDeployEthPresenter<M, V> instance, EthModel mEthModel) {
        instance.mEthModel = mEthModel;
    }
}
