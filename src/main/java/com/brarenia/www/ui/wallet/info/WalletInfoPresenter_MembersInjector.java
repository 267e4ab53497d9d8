/*
 * Fills the injected model fields of a WalletInfoPresenter after it has been constructed, using
 * one Provider per field that is held from construction. injectMembers takes a value from each
 * provider and passes it to a static setter that writes the field directly. The first EthModel
 * provider goes through the base presenter's injector into the inherited field. The second
 * EthModel provider fills the field declared on WalletInfoPresenter itself. Because the setters
 * are static and public, each one can also be called on its own to set a single field.
 */
package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.presenter.base.BaseParseTxPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletInfoPresenter_MembersInjector<M extends EthModel, V extends WalletInfoMvpView>
        implements MembersInjector<WalletInfoPresenter<M, V>> {
    /**
     * Supplies the EthModel field inherited from the base transaction-parsing presenter, not the
     * one declared on WalletInfoPresenter.
     */
    private final Provider<EthModel> mEthModelProvider;

    private final Provider<BtcModel> mBtcModelProvider;

    private final Provider<CoinModel> mCoinModelProvider;

    private final Provider<XrpModel> mXrpModelProvider;

    /**
     * Supplies the EthModel field declared on WalletInfoPresenter, which is separate from the
     * inherited field filled from mEthModelProvider.
     */
    private final Provider<EthModel> mEthModelProvider2;

    public WalletInfoPresenter_MembersInjector(
            Provider<EthModel> mEthModelProvider,
            Provider<BtcModel> mBtcModelProvider,
            Provider<CoinModel> mCoinModelProvider,
            Provider<XrpModel> mXrpModelProvider,
            Provider<EthModel> mEthModelProvider2) {
        this.mEthModelProvider = mEthModelProvider;
        this.mBtcModelProvider = mBtcModelProvider;
        this.mCoinModelProvider = mCoinModelProvider;
        this.mXrpModelProvider = mXrpModelProvider;
        this.mEthModelProvider2 = mEthModelProvider2;
    }

    /**
     * Takes the providers in the same order as the constructor; M and V are only inferred at the
     * call site and change nothing that is stored.
     */
    public static <M extends EthModel, V extends WalletInfoMvpView>
    MembersInjector<WalletInfoPresenter<M, V>>
    create(
        Provider<EthModel> mEthModelProvider,
        Provider<BtcModel> mBtcModelProvider,
        Provider<CoinModel> mCoinModelProvider,
        Provider<XrpModel> mXrpModelProvider,
        Provider<EthModel> mEthModelProvider2) {
        return new WalletInfoPresenter_MembersInjector<M, V>(
                mEthModelProvider,
                mBtcModelProvider,
                mCoinModelProvider,
                mXrpModelProvider,
                mEthModelProvider2);
    }

    @Override
    public void injectMembers(WalletInfoPresenter<M, V> instance) {
        // The inherited EthModel field is set first through the base injector, then the subclass
        // fields, ending with the subclass's own EthModel field from the second provider.
        BaseParseTxPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
        injectMBtcModel(instance, mBtcModelProvider.get());
        injectMCoinModel(instance, mCoinModelProvider.get());
        injectMXrpModel(instance, mXrpModelProvider.get());
        injectMEthModel(instance, mEthModelProvider2.get());
    }

    public static <M extends EthModel, V extends WalletInfoMvpView> void injectMBtcModel(
            WalletInfoPresenter<M, V> instance, BtcModel mBtcModel) {
        instance.mBtcModel = mBtcModel;
    }

    public static <M extends EthModel, V extends WalletInfoMvpView> void injectMCoinModel(
            WalletInfoPresenter<M, V> instance, CoinModel mCoinModel) {
        instance.mCoinModel = mCoinModel;
    }

    public static <M extends EthModel, V extends WalletInfoMvpView> void injectMXrpModel(
            WalletInfoPresenter<M, V> instance, XrpModel mXrpModel) {
        instance.mXrpModel = mXrpModel;
    }

    public static <M extends EthModel, V extends WalletInfoMvpView> void injectMEthModel(
            WalletInfoPresenter<M, V> instance, EthModel mEthModel) {
        instance.mEthModel = mEthModel;
    }
}
