/*
 * Assigns the wallet, BTC, ETH, XRP and coin model fields of an already constructed
 * CheckCoinWalletPresenter. injectMembers takes one value from each of its five providers and
 * writes it through the matching static setter. CheckCoinWalletPresenter_Factory also calls these
 * same setters directly after it constructs a presenter. The setters write the presenter's fields
 * directly, so those fields must stay visible to this package, and renaming a field means changing
 * its setter here.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckCoinWalletPresenter_MembersInjector<M extends CoinModel, V extends CheckCoinWalletMvpView> implements MembersInjector<CheckCoinWalletPresenter<M, V>> {
  private final Provider<WalletModel> mWalletModelProvider;

  private final Provider<BtcModel> mBtcModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  public CheckCoinWalletPresenter_MembersInjector(Provider<WalletModel> mWalletModelProvider,
      Provider<BtcModel> mBtcModelProvider, Provider<EthModel> mEthModelProvider,
      Provider<XrpModel> mXrpModelProvider, Provider<CoinModel> mCoinModelProvider) {
    this.mWalletModelProvider = mWalletModelProvider;
    this.mBtcModelProvider = mBtcModelProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  /**
   * M and V serve only for typing; none of the five providers depends on them.
   */
  public static <M extends CoinModel, V extends CheckCoinWalletMvpView> MembersInjector<CheckCoinWalletPresenter<M, V>> create(
      Provider<WalletModel> mWalletModelProvider, Provider<BtcModel> mBtcModelProvider,
      Provider<EthModel> mEthModelProvider, Provider<XrpModel> mXrpModelProvider,
      Provider<CoinModel> mCoinModelProvider) {
    return new CheckCoinWalletPresenter_MembersInjector<M, V>(mWalletModelProvider, mBtcModelProvider, mEthModelProvider, mXrpModelProvider, mCoinModelProvider);
  }

  /**
   * Each call requests values from the providers again and overwrites any models injected earlier
   * on the same instance.
   */
  @Override
  public void injectMembers(CheckCoinWalletPresenter<M, V> instance) {
    injectMWalletModel(instance, mWalletModelProvider.get());
    injectMBtcModel(instance, mBtcModelProvider.get());
    injectMEthModel(instance, mEthModelProvider.get());
    injectMXrpModel(instance, mXrpModelProvider.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
  }

  /**
   * Stores the argument as given, null included, and replaces any earlier value; the other four
   * setters follow the same pattern.
   */
  public static <M extends CoinModel, V extends CheckCoinWalletMvpView> void injectMWalletModel(
      CheckCoinWalletPresenter<M, V> instance, WalletModel mWalletModel) {
    instance.mWalletModel = mWalletModel;
  }

  public static <M extends CoinModel, V extends CheckCoinWalletMvpView> void injectMBtcModel(
      CheckCoinWalletPresenter<M, V> instance, BtcModel mBtcModel) {
    instance.mBtcModel = mBtcModel;
  }

  public static <M extends CoinModel, V extends CheckCoinWalletMvpView> void injectMEthModel(
      CheckCoinWalletPresenter<M, V> instance, EthModel mEthModel) {
    instance.mEthModel = mEthModel;
  }

  public static <M extends CoinModel, V extends CheckCoinWalletMvpView> void injectMXrpModel(
      CheckCoinWalletPresenter<M, V> instance, XrpModel mXrpModel) {
    instance.mXrpModel = mXrpModel;
  }

  public static <M extends CoinModel, V extends CheckCoinWalletMvpView> void injectMCoinModel(
      CheckCoinWalletPresenter<M, V> instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }
}
