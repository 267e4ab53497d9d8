/*
 * Assigns five model references into an already constructed WalletCoinBalancePresenter.
 * injectMembers fetches one value from each provider on every call and writes it through the
 * static setters. The factory calls those same setters directly, without creating an injector.
 * Because the setters write the presenter's fields directly, those fields must stay visible to
 * this package.
 */
package com.brarenia.www.ui.main.send;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletCoinBalancePresenter_MembersInjector<M extends EthModel, V extends WalletCoinBalanceMvpView>
    implements MembersInjector<WalletCoinBalancePresenter<M, V>> {
  private final Provider<WalletModel> mWalletModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<BtcModel> mBtcModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  public WalletCoinBalancePresenter_MembersInjector(
      Provider<WalletModel> mWalletModelProvider,
      Provider<CoinModel> mCoinModelProvider,
      Provider<BtcModel> mBtcModelProvider,
      Provider<XrpModel> mXrpModelProvider,
      Provider<EthModel> mEthModelProvider) {
    this.mWalletModelProvider = mWalletModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mBtcModelProvider = mBtcModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
    this.mEthModelProvider = mEthModelProvider;
  }

  public static <M extends EthModel, V extends WalletCoinBalanceMvpView>
      MembersInjector<WalletCoinBalancePresenter<M, V>> create(
          Provider<WalletModel> mWalletModelProvider,
          Provider<CoinModel> mCoinModelProvider,
          Provider<BtcModel> mBtcModelProvider,
          Provider<XrpModel> mXrpModelProvider,
          Provider<EthModel> mEthModelProvider) {
    return new WalletCoinBalancePresenter_MembersInjector<M, V>(
        mWalletModelProvider,
        mCoinModelProvider,
        mBtcModelProvider,
        mXrpModelProvider,
        mEthModelProvider);
  }

  /**
   * Fills the fields in a fixed order: wallet, coin, BTC, XRP, then ETH. Calling this again
   * replaces each field with whatever the providers return at that moment.
   */
  @Override
  public void injectMembers(WalletCoinBalancePresenter<M, V> instance) {
    injectMWalletModel(instance, mWalletModelProvider.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
    injectMBtcModel(instance, mBtcModelProvider.get());
    injectMXrpModel(instance, mXrpModelProvider.get());
    injectMEthModel(instance, mEthModelProvider.get());
  }

  /**
   * Static so that WalletCoinBalancePresenter_Factory.get() can reuse it after construction
   * without building an injector instance; the type parameters only let it accept any generic form
   * of the presenter.
   */
  public static <M extends EthModel, V extends WalletCoinBalanceMvpView>
      void injectMWalletModel(
          WalletCoinBalancePresenter<M, V> instance, WalletModel mWalletModel) {
    instance.mWalletModel = mWalletModel;
  }

  public static <M extends EthModel, V extends WalletCoinBalanceMvpView>
      void injectMCoinModel(WalletCoinBalancePresenter<M, V> instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }

  public static <M extends EthModel, V extends WalletCoinBalanceMvpView>
      void injectMBtcModel(WalletCoinBalancePresenter<M, V> instance, BtcModel mBtcModel) {
    instance.mBtcModel = mBtcModel;
  }

  public static <M extends EthModel, V extends WalletCoinBalanceMvpView>
      void injectMXrpModel(WalletCoinBalancePresenter<M, V> instance, XrpModel mXrpModel) {
    instance.mXrpModel = mXrpModel;
  }

  public static <M extends EthModel, V extends WalletCoinBalanceMvpView>
      void injectMEthModel(WalletCoinBalancePresenter<M, V> instance, EthModel mEthModel) {
    instance.mEthModel = mEthModel;
  }
}
