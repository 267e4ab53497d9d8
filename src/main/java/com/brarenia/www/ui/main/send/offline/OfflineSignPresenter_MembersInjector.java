/*
 * Puts the four model dependencies (CoinModel, BtcModel, EthModel and XrpModel) into an
 * OfflineSignPresenter by writing its fields directly. The constructor and create only store the
 * four providers. injectMembers asks each provider for an instance when it is called and hands
 * that instance to the matching static inject method. Each static inject method can also be called
 * alone to set a single field.
 */
package com.brarenia.www.ui.main.send.offline;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfflineSignPresenter_MembersInjector<M extends BtcModel, V extends OfflineSignMvpView>
        implements MembersInjector<OfflineSignPresenter<M, V>> {
    /**
     * These providers are not queried when they are stored, only inside injectMembers, so every
     * injection gets whatever each provider returns at that moment.
     */
    private final Provider<CoinModel> mCoinModelProvider;
    private final Provider<BtcModel> mBtcModelProvider;

    public OfflineSignPresenter_MembersInjector(
            Provider<CoinModel> mCoinModelProvider,
            Provider<BtcModel> mBtcModelProvider,
            Provider<EthModel> mEthModelProvider,
            Provider<XrpModel> mXrpModelProvider) {
        this.mCoinModelProvider = mCoinModelProvider;
        this.mBtcModelProvider = mBtcModelProvider;
        this.mEthModelProvider = mEthModelProvider;
        this.mXrpModelProvider = mXrpModelProvider;
    }

    /**
     * These two final fields are declared after the constructor but are still assigned in it like
     * the first two; Java does not tie final-field assignment to declaration order.
     */
    private final Provider<EthModel> mEthModelProvider;
    private final Provider<XrpModel> mXrpModelProvider;

    public static <M extends BtcModel, V extends OfflineSignMvpView> MembersInjector<OfflineSignPresenter<M, V>> create(
            Provider<CoinModel> mCoinModelProvider,
            Provider<BtcModel> mBtcModelProvider,
            Provider<EthModel> mEthModelProvider,
            Provider<XrpModel> mXrpModelProvider) {
      return new OfflineSignPresenter_MembersInjector<M, V>(mCoinModelProvider, mBtcModelProvider, mEthModelProvider, mXrpModelProvider);
    }

    @Override
    public void injectMembers(OfflineSignPresenter<M, V> instance) {
      // Fields are set in the fixed order coin, BTC, ETH, XRP; if a provider throws, the fields
      // after it stay as they were.
      injectMCoinModel(instance, mCoinModelProvider.get());
      injectMBtcModel(instance, mBtcModelProvider.get());
      injectMEthModel(instance, mEthModelProvider.get());
      injectMXrpModel(instance, mXrpModelProvider.get());
    }

    public static <M extends BtcModel, V extends OfflineSignMvpView> void injectMCoinModel(OfflineSignPresenter<M, V> instance, CoinModel mCoinModel) {
      // The direct field write compiles because the presenter field is visible from this package,
      // which both classes share.
      instance.mCoinModel = mCoinModel;
    }

    public static <M extends BtcModel, V extends OfflineSignMvpView> void injectMBtcModel(OfflineSignPresenter<M, V> instance, BtcModel mBtcModel) {
      instance.mBtcModel = mBtcModel;
    }

    public static <M extends BtcModel, V extends OfflineSignMvpView> void injectMEthModel(OfflineSignPresenter<M, V> instance, EthModel mEthModel) {
      instance.mEthModel = mEthModel;
    }

    public static <M extends BtcModel, V extends OfflineSignMvpView> void injectMXrpModel(OfflineSignPresenter<M, V> instance, XrpModel mXrpModel) {
      instance.mXrpModel = mXrpModel;
    }
}
