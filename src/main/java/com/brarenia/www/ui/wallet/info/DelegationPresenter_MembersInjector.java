/*
 * Fills the model fields of a DelegationPresenter from seven javax.inject Providers. The providers
 * are captured once, by the constructor or by the static create factory. Each injectMembers call
 * then reads every provider with get() and hands the value to a setter. The first four values go
 * through the static helpers of XrpAccountSendConfirmPresenter_MembersInjector. The last three use
 * this class's own helpers, which assign the presenter's fields directly. So CoinModel and
 * EthModel each come from two separate providers, and the order of the seven calls is the order of
 * assignment.
 */
package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DelegationPresenter_MembersInjector<M extends XrpModel, V extends
        DelegationMvpView>
        implements MembersInjector<DelegationPresenter<M, V>> {
    /**
     * Providers for the first four injections, in the same order they are passed to the
     * XrpAccountSendConfirmPresenter_MembersInjector helpers.
     */
    private final Provider<BtcModel> mBtcModelProvider;
    private final Provider<EthModel> mEthModelProvider;
    private final Provider<XrpModel> mXrpModelProvider;
    private final Provider<CoinModel> mCoinModelProvider;
    /**
     * Second providers for CoinModel and EthModel; their values are written by this class's own
     * injectMCoinModel and injectMEthModel, after the first pair.
     */
    private final Provider<CoinModel> mCoinModelProvider2;
    private final Provider<EthModel> mEthModelProvider2;
    private final Provider<MultiSigModel> mMultiSigModelProvider;

    /**
     * Only stores the providers; nothing is fetched until injectMembers runs.
     */
    public DelegationPresenter_MembersInjector(
            Provider<BtcModel> mBtcModelProvider,
            Provider<EthModel> mEthModelProvider,
            Provider<XrpModel> mXrpModelProvider,
            Provider<CoinModel> mCoinModelProvider,
            Provider<CoinModel> mCoinModelProvider2,
            Provider<EthModel> mEthModelProvider2,
            Provider<MultiSigModel> mMultiSigModelProvider) {
        this.mBtcModelProvider = mBtcModelProvider;
        this.mEthModelProvider = mEthModelProvider;
        this.mXrpModelProvider = mXrpModelProvider;
        this.mCoinModelProvider = mCoinModelProvider;
        this.mCoinModelProvider2 = mCoinModelProvider2;
        this.mEthModelProvider2 = mEthModelProvider2;
        this.mMultiSigModelProvider = mMultiSigModelProvider;
    }

    /**
     * Builds the same injector as the constructor; M and V are inferred at the call site and only
     * tie the injector to DelegationPresenter<M, V>.
     */
    public static <M extends XrpModel, V extends DelegationMvpView> MembersInjector<DelegationPresenter<M, V>> create(
            Provider<BtcModel> mBtcModelProvider,
            Provider<EthModel> mEthModelProvider,
            Provider<XrpModel> mXrpModelProvider,
            Provider<CoinModel> mCoinModelProvider,
            Provider<CoinModel> mCoinModelProvider2,
            Provider<EthModel> mEthModelProvider2,
            Provider<MultiSigModel> mMultiSigModelProvider) {
        return new DelegationPresenter_MembersInjector<>(
                mBtcModelProvider,
                mEthModelProvider,
                mXrpModelProvider,
                mCoinModelProvider,
                mCoinModelProvider2,
                mEthModelProvider2,
                mMultiSigModelProvider);
    }

    /**
     * Every call fetches a value from each provider once, so a provider that builds new objects
     * gives each injected instance its own.
     */
    @Override
    public void injectMembers(DelegationPresenter<M, V> instance) {
        XrpAccountSendConfirmPresenter_MembersInjector.injectMBtcModel(instance, mBtcModelProvider.get());
        XrpAccountSendConfirmPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
        XrpAccountSendConfirmPresenter_MembersInjector.injectMXrpModel(instance, mXrpModelProvider.get());
        XrpAccountSendConfirmPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
        injectMCoinModel(instance, mCoinModelProvider2.get());
        injectMEthModel(instance, mEthModelProvider2.get());
        injectMMultiSigModel(instance, mMultiSigModelProvider.get());
    }

    /**
     * Static, so a field can be set without an injector instance; this works because the
     * presenter's field is not private.
     */
    public static <M extends XrpModel, V extends DelegationMvpView> void injectMCoinModel(DelegationPresenter<M, V> instance,
                                                                                         CoinModel mCoinModel) {
        instance.mCoinModel = mCoinModel;
    }

    public static <M extends XrpModel, V extends DelegationMvpView> void injectMEthModel(DelegationPresenter<M, V> instance,
                                                                                        EthModel mEthModel) {
        instance.mEthModel = mEthModel;
    }

    public static <M extends XrpModel, V extends DelegationMvpView> void injectMMultiSigModel(DelegationPresenter<M, V> instance,
                                                                                              MultiSigModel mMultiSigModel) {
        instance.mMultiSigModel = mMultiSigModel;
    }
}
