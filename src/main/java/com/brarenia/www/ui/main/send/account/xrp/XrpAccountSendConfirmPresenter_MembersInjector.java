/*
 * Fills the four model fields of an XRP send-confirm presenter that already exists. injectMembers
 * takes one value from each provider and passes it to one static helper per field. The presenter
 * factory calls the same helpers after construction, so both paths set the fields in the same
 * order: BTC, ETH, XRP, then coin.
 */
package com.brarenia.www.ui.main.send.account.xrp;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class XrpAccountSendConfirmPresenter_MembersInjector<M extends XrpModel, V extends
        XrpAccountSendConfirmMvpView>
        implements MembersInjector<XrpAccountSendConfirmPresenter<M, V>> {
    private final Provider<BtcModel> mBtcModelProvider;

    private final Provider<EthModel> mEthModelProvider;

    private final Provider<XrpModel> mXrpModelProvider;

    private final Provider<CoinModel> mCoinModelProvider;

    /**
     * Only stores the providers, so nothing is resolved until injectMembers.
     */
    public XrpAccountSendConfirmPresenter_MembersInjector(
            Provider<BtcModel> mBtcModelProvider,
            Provider<EthModel> mEthModelProvider,
            Provider<XrpModel> mXrpModelProvider,
            Provider<CoinModel> mCoinModelProvider) {
        this.mBtcModelProvider = mBtcModelProvider;
        this.mEthModelProvider = mEthModelProvider;
        this.mXrpModelProvider = mXrpModelProvider;
        this.mCoinModelProvider = mCoinModelProvider;
    }

    public static <M extends XrpModel, V extends XrpAccountSendConfirmMvpView>
            MembersInjector<XrpAccountSendConfirmPresenter<M, V>> create(
            Provider<BtcModel> mBtcModelProvider,
            Provider<EthModel> mEthModelProvider,
            Provider<XrpModel> mXrpModelProvider,
            Provider<CoinModel> mCoinModelProvider) {
        return new XrpAccountSendConfirmPresenter_MembersInjector<>(
                mBtcModelProvider,
                mEthModelProvider,
                mXrpModelProvider,
                mCoinModelProvider);
    }

    @Override
    public void injectMembers(XrpAccountSendConfirmPresenter<M, V> instance) {
        injectMBtcModel(instance, mBtcModelProvider.get());
        injectMEthModel(instance, mEthModelProvider.get());
        injectMXrpModel(instance, mXrpModelProvider.get());
        injectMCoinModel(instance, mCoinModelProvider.get());
    }

    /**
     * Each helper assigns straight to a presenter field, so those fields must stay visible to this
     * package. The type parameters only let a helper accept any typing of the presenter without a
     * cast. A null value is stored as it is.
     */
    public static <M extends XrpModel, V extends XrpAccountSendConfirmMvpView> void injectMBtcModel(
            XrpAccountSendConfirmPresenter<M, V> instance, BtcModel mBtcModel) {
        instance.mBtcModel = mBtcModel;
    }

    public static <M extends XrpModel, V extends XrpAccountSendConfirmMvpView> void injectMEthModel(
            XrpAccountSendConfirmPresenter<M, V> instance, EthModel mEthModel) {
        instance.mEthModel = mEthModel;
    }

    public static <M extends XrpModel, V extends XrpAccountSendConfirmMvpView> void injectMXrpModel(
            XrpAccountSendConfirmPresenter<M, V> instance, XrpModel mXrpModel) {
        instance.mXrpModel = mXrpModel;
    }

    public static <M extends XrpModel, V extends XrpAccountSendConfirmMvpView>
            void injectMCoinModel(XrpAccountSendConfirmPresenter<M, V> instance, CoinModel mCoinModel) {
        // The coin model is written last, so presenter code that runs from the constructor cannot
        // see it.
        instance.mCoinModel = mCoinModel;
    }
}
