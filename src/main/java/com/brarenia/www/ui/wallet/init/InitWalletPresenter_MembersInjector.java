/*
 * Fills the seven model fields of an InitWalletPresenter once the presenter object already exists,
 * using Dagger providers. The constructor, or the static create factory, only stores one Provider
 * per model type, and nothing is resolved until injectMembers runs. injectMembers then calls get
 * on each provider and passes the result to a matching static setter. Each setter writes the
 * presenter field directly, in the fixed order app, btc, eth, xrp, coin, multisig, wallet. The
 * static setters can also be called on their own to set a single field.
 */
package com.brarenia.www.ui.wallet.init;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * W and V repeat the presenter's own type parameters, so one injector type serves any wallet model
 * and view pairing; the bounds must match those declared on InitWalletPresenter.
 */
public final class InitWalletPresenter_MembersInjector<W extends WalletModel, V extends InitWalletMvpView>
        implements MembersInjector<InitWalletPresenter<W, V>> {
    /**
     * Providers are held instead of model instances, so each injectMembers call asks for a value
     * at that moment, under whatever scope the provider applies.
     */
    private final Provider<AppModel> mAppModelProvider;

    private final Provider<BtcModel> mBtcModelProvider;

    private final Provider<EthModel> mEthModelProvider;

    private final Provider<XrpModel> mXrpModelProvider;

    private final Provider<CoinModel> mCoinModelProvider;

    private final Provider<MultiSigModel> mMultiSigModelProvider;

    private final Provider<WalletModel> mWalletModelProvider;

    public InitWalletPresenter_MembersInjector(Provider<AppModel> mAppModelProvider,
            Provider<BtcModel> mBtcModelProvider, Provider<EthModel> mEthModelProvider, Provider<XrpModel> mXrpModelProvider, Provider<CoinModel> mCoinModelProvider,
            Provider<MultiSigModel> mMultiSigModelProvider, Provider<WalletModel> mWalletModelProvider) {
        this.mAppModelProvider = mAppModelProvider;
        this.mBtcModelProvider = mBtcModelProvider;
        this.mEthModelProvider = mEthModelProvider;
        this.mXrpModelProvider = mXrpModelProvider;
        this.mCoinModelProvider = mCoinModelProvider;
        this.mMultiSigModelProvider = mMultiSigModelProvider;
        this.mWalletModelProvider = mWalletModelProvider;
    }

    /**
     * Returns a new injector on each call, with W and V inferred from the call site, so the same
     * providers can back presenters of different parameterizations.
     */
    public static <W extends WalletModel, V extends InitWalletMvpView> MembersInjector<InitWalletPresenter<W, V>> create(
            Provider<AppModel> mAppModelProvider, Provider<BtcModel> mBtcModelProvider, Provider<EthModel> mEthModelProvider, Provider<XrpModel> mXrpModelProvider,
            Provider<CoinModel> mCoinModelProvider, Provider<MultiSigModel> mMultiSigModelProvider, Provider<WalletModel> mWalletModelProvider) {
        return new InitWalletPresenter_MembersInjector<W, V>(mAppModelProvider, mBtcModelProvider,
                mEthModelProvider, mXrpModelProvider,mCoinModelProvider, mMultiSigModelProvider, mWalletModelProvider);
    }

    @Override
    public void injectMembers(InitWalletPresenter<W, V> instance) {
        // If a provider's get throws, the exception leaves the loop of assignments part way, so
        // fields earlier in this sequence are already set and later ones are not.
        injectMAppModel(instance, mAppModelProvider.get());
        injectMBtcModel(instance, mBtcModelProvider.get());
        injectMEthModel(instance, mEthModelProvider.get());
        injectMXrpModel(instance, mXrpModelProvider.get());
        injectMCoinModel(instance, mCoinModelProvider.get());
        injectMMultiSigModel(instance, mMultiSigModelProvider.get());
        injectMWalletModel(instance, mWalletModelProvider.get());
    }

    public static <W extends WalletModel, V extends InitWalletMvpView> void injectMAppModel(
            InitWalletPresenter<W, V> instance, AppModel mAppModel) {
        // The setters assign with no null check, so a null from a provider is stored as is; the
        // presenter fields must be visible within this package for these assignments to compile.
        instance.mAppModel = mAppModel;
    }

    public static <W extends WalletModel, V extends InitWalletMvpView> void injectMBtcModel(
            InitWalletPresenter<W, V> instance, BtcModel mBtcModel) {
        instance.mBtcModel = mBtcModel;
    }

    public static <W extends WalletModel, V extends InitWalletMvpView> void injectMEthModel(
            InitWalletPresenter<W, V> instance, EthModel mEthModel) {
        instance.mEthModel = mEthModel;
    }

    public static <W extends WalletModel, V extends InitWalletMvpView> void injectMXrpModel(
            InitWalletPresenter<W, V> instance, XrpModel mXrpModel) {
        instance.mXrpModel = mXrpModel;
    }

    public static <W extends WalletModel, V extends InitWalletMvpView> void injectMCoinModel(
            InitWalletPresenter<W, V> instance, CoinModel mCoinModel) {
        instance.mCoinModel= mCoinModel;
    }

    public static <W extends WalletModel, V extends InitWalletMvpView> void injectMMultiSigModel(
            InitWalletPresenter<W, V> instance, MultiSigModel mMultiSigModel) {
        instance.mMultiSigModel = mMultiSigModel;
    }

    public static <W extends WalletModel, V extends InitWalletMvpView> void injectMWalletModel(
            InitWalletPresenter<W, V> instance, WalletModel mWalletModel) {
        instance.mWalletModel = mWalletModel;
    }
}
