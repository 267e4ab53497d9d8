/*
 * Fills four injectable fields of a CoinDetailFragment: a transaction-record presenter typed on
 * BtcModel, a wallet presenter and a wallet-info presenter both typed on EthModel, and a coin
 * model. The providers are captured once and read on each injectMembers call. They are read in a
 * fixed order: record presenter, wallet presenter, wallet-info presenter, then coin model. The
 * static single-field injectors assign directly to the fragment, so those fields must be visible
 * within this package.
 */
package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.presenter.eth.EthWalletMvpPresenter;
import com.brarenia.www.presenter.eth.EthWalletMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoinDetailFragment_MembersInjector implements MembersInjector<CoinDetailFragment> {
  /**
   * The fragment's fields must have exactly these generic types, because the assignments below are
   * made with these types.
   */
  private final Provider<TxRecordMvpPresenter<BtcModel, TxRecordMvpView>> mTxRecordMvpPresenterProvider;

  private final Provider<EthWalletMvpPresenter<EthModel, EthWalletMvpView>> mEthWalletMvpPresenterProvider;

  private final Provider<WalletInfoMvpPresenter<EthModel, WalletInfoMvpView>> mWalletInfoPresenterProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  public CoinDetailFragment_MembersInjector(
      Provider<TxRecordMvpPresenter<BtcModel, TxRecordMvpView>> mTxRecordMvpPresenterProvider,
      Provider<EthWalletMvpPresenter<EthModel, EthWalletMvpView>> mEthWalletMvpPresenterProvider,
      Provider<WalletInfoMvpPresenter<EthModel, WalletInfoMvpView>> mWalletInfoPresenterProvider,
      Provider<CoinModel> mCoinModelProvider) {
    this.mTxRecordMvpPresenterProvider = mTxRecordMvpPresenterProvider;
    this.mEthWalletMvpPresenterProvider = mEthWalletMvpPresenterProvider;
    this.mWalletInfoPresenterProvider = mWalletInfoPresenterProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  /**
   * Builds an injector without invoking any provider, so no presenter or model exists until
   * injectMembers runs.
   */
  public static MembersInjector<CoinDetailFragment> create(
      Provider<TxRecordMvpPresenter<BtcModel, TxRecordMvpView>> mTxRecordMvpPresenterProvider,
      Provider<EthWalletMvpPresenter<EthModel, EthWalletMvpView>> mEthWalletMvpPresenterProvider,
      Provider<WalletInfoMvpPresenter<EthModel, WalletInfoMvpView>> mWalletInfoPresenterProvider,
      Provider<CoinModel> mCoinModelProvider) {
    return new CoinDetailFragment_MembersInjector(mTxRecordMvpPresenterProvider, mEthWalletMvpPresenterProvider, mWalletInfoPresenterProvider, mCoinModelProvider);
  }

  @Override
  public void injectMembers(CoinDetailFragment instance) {
    // Each get call may create a new object or return a shared one, depending on the provider's
    // scope; a presenter's provider takes no argument, so it cannot see the fragment's other
    // fields.
    injectMTxRecordMvpPresenter(instance, mTxRecordMvpPresenterProvider.get());
    injectMEthWalletMvpPresenter(instance, mEthWalletMvpPresenterProvider.get());
    injectMWalletInfoPresenter(instance, mWalletInfoPresenterProvider.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
  }

  public static void injectMTxRecordMvpPresenter(CoinDetailFragment instance,
      TxRecordMvpPresenter<BtcModel, TxRecordMvpView> mTxRecordMvpPresenter) {
    instance.mTxRecordMvpPresenter = mTxRecordMvpPresenter;
  }

  public static void injectMEthWalletMvpPresenter(CoinDetailFragment instance,
      EthWalletMvpPresenter<EthModel, EthWalletMvpView> mEthWalletMvpPresenter) {
    instance.mEthWalletMvpPresenter = mEthWalletMvpPresenter;
  }

  public static void injectMWalletInfoPresenter(CoinDetailFragment instance,
      WalletInfoMvpPresenter<EthModel, WalletInfoMvpView> mWalletInfoPresenter) {
    instance.mWalletInfoPresenter = mWalletInfoPresenter;
  }

  public static void injectMCoinModel(CoinDetailFragment instance, CoinModel mCoinModel) {
    // Plain field write; calling only this method leaves the three presenter fields untouched.
    instance.mCoinModel = mCoinModel;
  }
}
