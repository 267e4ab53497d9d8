/*
 * Sets the wallet, BTC, ETH, coin and XRP model fields on an already built TxPresenter.
 * injectMembers pulls one value from each stored provider and hands it to the matching static
 * setter. The static setters are also called directly by TxPresenter_Factory after construction,
 * so both paths assign the same fields in the same order. The setters write the fields directly,
 * which requires them to be visible from this package.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TxPresenter_MembersInjector<M extends AppModel, V extends TxMvpView>
    implements MembersInjector<TxPresenter<M, V>> {
  private final Provider<WalletModel> mWalletModelProvider;

  private final Provider<BtcModel> mBtcModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  /**
   * Keeps the five providers unresolved until injectMembers is called.
   */
  public TxPresenter_MembersInjector(
      Provider<WalletModel> mWalletModelProvider,
      Provider<BtcModel> mBtcModelProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<CoinModel> mCoinModelProvider,
      Provider<XrpModel> mXrpModelProvider) {
    this.mWalletModelProvider = mWalletModelProvider;
    this.mBtcModelProvider = mBtcModelProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
  }

  /**
   * Returns the injector typed as MembersInjector so callers depend only on the interface.
   */
  public static <M extends AppModel, V extends TxMvpView> MembersInjector<TxPresenter<M, V>> create(
      Provider<WalletModel> mWalletModelProvider,
      Provider<BtcModel> mBtcModelProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<CoinModel> mCoinModelProvider,
      Provider<XrpModel> mXrpModelProvider) {
    return new TxPresenter_MembersInjector<M, V>(
        mWalletModelProvider,
        mBtcModelProvider,
        mEthModelProvider,
        mCoinModelProvider,
        mXrpModelProvider);
  }

  /**
   * Each call fetches fresh values from every provider and overwrites whatever the five fields
   * held before. Calling it twice replaces the models rather than keeping the first ones.
   */
  @Override
  public void injectMembers(TxPresenter<M, V> instance) {
    injectMWalletModel(instance, mWalletModelProvider.get());
    injectMBtcModel(instance, mBtcModelProvider.get());
    injectMEthModel(instance, mEthModelProvider.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
    injectMXrpModel(instance, mXrpModelProvider.get());
  }

  /**
   * Writes the field directly with no null check, so a null from the provider is stored as is.
   */
  public static <M extends AppModel, V extends TxMvpView> void injectMWalletModel(
      TxPresenter<M, V> instance, WalletModel mWalletModel) {
    instance.mWalletModel = mWalletModel;
  }

  public static <M extends AppModel, V extends TxMvpView> void injectMBtcModel(
      TxPresenter<M, V> instance, BtcModel mBtcModel) {
    instance.mBtcModel = mBtcModel;
  }

  public static <M extends AppModel, V extends TxMvpView> void injectMEthModel(
      TxPresenter<M, V> instance, EthModel mEthModel) {
    instance.mEthModel = mEthModel;
  }

  public static <M extends AppModel, V extends TxMvpView> void injectMCoinModel(
      TxPresenter<M, V> instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }

  public static <M extends AppModel, V extends TxMvpView> void injectMXrpModel(
      TxPresenter<M, V> instance, XrpModel mXrpModel) {
    instance.mXrpModel = mXrpModel;
  }
}
