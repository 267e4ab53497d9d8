/*
 * Performs field injection for AddressPresenter. It holds providers for the wallet, coin, BTC and
 * ETH models, and on injectMembers it reads each once and assigns the result straight into the
 * presenter's fields. AddressPresenter_Factory calls the same static inject methods after
 * construction, so both paths set the same four fields in the same order.
 */
package com.brarenia.www.presenter;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressPresenter_MembersInjector<M extends CoinModel, V extends AddressMvpView>
    implements MembersInjector<AddressPresenter<M, V>> {
  private final Provider<WalletModel> mWalletModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<BtcModel> mBtcModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  public AddressPresenter_MembersInjector(
      Provider<WalletModel> mWalletModelProvider,
      Provider<CoinModel> mCoinModelProvider,
      Provider<BtcModel> mBtcModelProvider,
      Provider<EthModel> mEthModelProvider) {
    this.mWalletModelProvider = mWalletModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mBtcModelProvider = mBtcModelProvider;
    this.mEthModelProvider = mEthModelProvider;
  }

  public static <M extends CoinModel, V extends AddressMvpView>
      MembersInjector<AddressPresenter<M, V>> create(
          Provider<WalletModel> mWalletModelProvider,
          Provider<CoinModel> mCoinModelProvider,
          Provider<BtcModel> mBtcModelProvider,
          Provider<EthModel> mEthModelProvider) {
    return new AddressPresenter_MembersInjector<M, V>(
        mWalletModelProvider, mCoinModelProvider, mBtcModelProvider, mEthModelProvider);
  }

  @Override
  public void injectMembers(AddressPresenter<M, V> instance) {
    // Providers are read on every call, so injecting the same presenter twice stores whatever each
    // provider returns at that moment.
    injectMWalletModel(instance, mWalletModelProvider.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
    injectMBtcModel(instance, mBtcModelProvider.get());
    injectMEthModel(instance, mEthModelProvider.get());
  }

  public static <M extends CoinModel, V extends AddressMvpView>
      void injectMWalletModel(AddressPresenter<M, V> instance, WalletModel mWalletModel) {
    // Direct field assignment: these fields must stay non-private in a class of this package, or
    // this no longer compiles.
    instance.mWalletModel = mWalletModel;
  }

  public static <M extends CoinModel, V extends AddressMvpView>
      void injectMCoinModel(AddressPresenter<M, V> instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }

  public static <M extends CoinModel, V extends AddressMvpView>
      void injectMBtcModel(AddressPresenter<M, V> instance, BtcModel mBtcModel) {
    instance.mBtcModel = mBtcModel;
  }

  public static <M extends CoinModel, V extends AddressMvpView>
      void injectMEthModel(AddressPresenter<M, V> instance, EthModel mEthModel) {
    // No null check: a null model from its provider is stored as is.
    instance.mEthModel = mEthModel;
  }
}
