/*
 * Dagger members injector that sets the injected fields of an already constructed
 * EosResourcePresenter. injectMembers pulls one value from each of six providers. It delegates
 * four fields to the XRP send-confirm injector and writes the two EOS presenter fields through its
 * own static helpers. Those static helpers assign the package-private fields directly and are also
 * used by the presenter's factory.
 */
package com.brarenia.www.ui.wallet.coins.eos;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EosResourcePresenter_MembersInjector<M extends XrpModel, V extends EosResourceMvpView> implements MembersInjector<EosResourcePresenter<M, V>> {
  private final Provider<BtcModel> mBtcModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  /**
   * Feeds the CoinModel set through the XRP send-confirm injector, while mCoinModelProvider2 feeds
   * this presenter's own field.
   */
  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<CoinModel> mCoinModelProvider2;

  private final Provider<WalletModel> mWalletModelProvider;

  public EosResourcePresenter_MembersInjector(
      Provider<BtcModel> mBtcModelProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<XrpModel> mXrpModelProvider,
      Provider<CoinModel> mCoinModelProvider,
      Provider<CoinModel> mCoinModelProvider2,
      Provider<WalletModel> mWalletModelProvider) {
    this.mBtcModelProvider = mBtcModelProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mCoinModelProvider2 = mCoinModelProvider2;
    this.mWalletModelProvider = mWalletModelProvider;
  }

  /**
   * Only stores the providers; no injection happens until injectMembers is called.
   */
  public static <M extends XrpModel, V extends EosResourceMvpView> MembersInjector<EosResourcePresenter<M, V>> create(
      Provider<BtcModel> mBtcModelProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<XrpModel> mXrpModelProvider,
      Provider<CoinModel> mCoinModelProvider,
      Provider<CoinModel> mCoinModelProvider2,
      Provider<WalletModel> mWalletModelProvider) {
    return new EosResourcePresenter_MembersInjector<M, V>(mBtcModelProvider, mEthModelProvider, mXrpModelProvider, mCoinModelProvider, mCoinModelProvider2, mWalletModelProvider);
  }

  @Override
  public void injectMembers(EosResourcePresenter<M, V> instance) {
    // Superclass fields go first, matching the order the factory uses.
    XrpAccountSendConfirmPresenter_MembersInjector.injectMBtcModel(instance, mBtcModelProvider.get());
    XrpAccountSendConfirmPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    XrpAccountSendConfirmPresenter_MembersInjector.injectMXrpModel(instance, mXrpModelProvider.get());
    XrpAccountSendConfirmPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    // Writes the EOS presenter's own CoinModel, separate from the one set just above.
    injectMCoinModel(instance, mCoinModelProvider2.get());
    injectMWalletModel(instance, mWalletModelProvider.get());
  }

  public static <M extends XrpModel, V extends EosResourceMvpView> void injectMCoinModel(
      EosResourcePresenter<M, V> instance, CoinModel mCoinModel) {
    // Plain assignment with no null check, so a null model simply leaves the field null.
    instance.mCoinModel = mCoinModel;
  }

  public static <M extends XrpModel, V extends EosResourceMvpView> void injectMWalletModel(
      EosResourcePresenter<M, V> instance, WalletModel mWalletModel) {
    // The same direct assignment, for the WalletModel that checkEosAccount calls.
    instance.mWalletModel = mWalletModel;
  }
}
