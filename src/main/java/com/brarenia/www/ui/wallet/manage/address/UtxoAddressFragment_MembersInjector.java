package com.brarenia.www.ui.wallet.manage.address;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.presenter.AddressMvpPresenter;
import com.brarenia.www.presenter.AddressMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UtxoAddressFragment_MembersInjector implements MembersInjector<UtxoAddressFragment> {
  private final Provider<WalletAddressMvpPresenter<BtcModel, WalletAddressMvpView>> mWalletAddressMvpPresenterProvider;

  private final Provider<AddressMvpPresenter<CoinModel, AddressMvpView>> mAddressMvpPresenterProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  public UtxoAddressFragment_MembersInjector(
      Provider<WalletAddressMvpPresenter<BtcModel, WalletAddressMvpView>> mWalletAddressMvpPresenterProvider,
      Provider<AddressMvpPresenter<CoinModel, AddressMvpView>> mAddressMvpPresenterProvider,
      Provider<CoinModel> mCoinModelProvider,
      Provider<EthModel> mEthModelProvider) {
    this.mWalletAddressMvpPresenterProvider = mWalletAddressMvpPresenterProvider;
    this.mAddressMvpPresenterProvider = mAddressMvpPresenterProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mEthModelProvider = mEthModelProvider;
  }

  public static MembersInjector<UtxoAddressFragment> create(
      Provider<WalletAddressMvpPresenter<BtcModel, WalletAddressMvpView>> mWalletAddressMvpPresenterProvider,
      Provider<AddressMvpPresenter<CoinModel, AddressMvpView>> mAddressMvpPresenterProvider,
      Provider<CoinModel> mCoinModelProvider,
      Provider<EthModel> mEthModelProvider) {
    return new UtxoAddressFragment_MembersInjector(mWalletAddressMvpPresenterProvider, mAddressMvpPresenterProvider, mCoinModelProvider, mEthModelProvider);
  }

  @Override
  public void injectMembers(UtxoAddressFragment instance) {
    injectMWalletAddressMvpPresenter(instance, mWalletAddressMvpPresenterProvider.get());
    injectMAddressMvpPresenter(instance, mAddressMvpPresenterProvider.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
    injectMEthModel(instance, mEthModelProvider.get());
  }

  public static void injectMWalletAddressMvpPresenter(UtxoAddressFragment instance, WalletAddressMvpPresenter<BtcModel, WalletAddressMvpView> mWalletAddressMvpPresenter) {
    instance.mWalletAddressMvpPresenter = mWalletAddressMvpPresenter;
  }

  public static void injectMAddressMvpPresenter(UtxoAddressFragment instance, AddressMvpPresenter<CoinModel, AddressMvpView> mAddressMvpPresenter) {
    instance.mAddressMvpPresenter = mAddressMvpPresenter;
  }

  public static void injectMCoinModel(UtxoAddressFragment instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }

  public static void injectMEthModel(UtxoAddressFragment instance, EthModel mEthModel) {
    instance.mEthModel = mEthModel;
  }
}
