/*
 * Fills a SignMessageFragment's injected fields from five providers. The constructor or create
 * stores the providers. injectMembers then takes one object from each provider and assigns it
 * through the static inject methods. Those methods write the package-visible fields directly and
 * can also be called one at a time.
 */
package com.brarenia.www.ui.wallet.tools;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.presenter.coin.CoinsMvpPresenter;
import com.brarenia.www.presenter.coin.CoinsMvpView;
import com.brarenia.www.ui.wallet.manage.ExportPrivatekeyMvpPresenter;
import com.brarenia.www.ui.wallet.manage.ExportPrivatekeyMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignMessageFragment_MembersInjector implements MembersInjector<SignMessageFragment> {
  private final Provider<CoinsMvpPresenter<CoinModel, CoinsMvpView>> mCoinsMvpPresenterProvider;

  private final Provider<ExportPrivatekeyMvpPresenter<BtcModel, ExportPrivatekeyMvpView>> mExportPrivatekeyMvpPresenterProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<BtcModel> mBtcModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  public SignMessageFragment_MembersInjector(
      Provider<CoinsMvpPresenter<CoinModel, CoinsMvpView>> mCoinsMvpPresenterProvider,
      Provider<ExportPrivatekeyMvpPresenter<BtcModel, ExportPrivatekeyMvpView>> mExportPrivatekeyMvpPresenterProvider,
      Provider<CoinModel> mCoinModelProvider, Provider<BtcModel> mBtcModelProvider,
      Provider<EthModel> mEthModelProvider) {
    this.mCoinsMvpPresenterProvider = mCoinsMvpPresenterProvider;
    this.mExportPrivatekeyMvpPresenterProvider = mExportPrivatekeyMvpPresenterProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mBtcModelProvider = mBtcModelProvider;
    this.mEthModelProvider = mEthModelProvider;
  }

  public static MembersInjector<SignMessageFragment> create(
      Provider<CoinsMvpPresenter<CoinModel, CoinsMvpView>> mCoinsMvpPresenterProvider,
      Provider<ExportPrivatekeyMvpPresenter<BtcModel, ExportPrivatekeyMvpView>> mExportPrivatekeyMvpPresenterProvider,
      Provider<CoinModel> mCoinModelProvider, Provider<BtcModel> mBtcModelProvider,
      Provider<EthModel> mEthModelProvider) {
    return new SignMessageFragment_MembersInjector(mCoinsMvpPresenterProvider, mExportPrivatekeyMvpPresenterProvider, mCoinModelProvider, mBtcModelProvider, mEthModelProvider);
  }

  /**
   * Calls get() on each provider at every injection, so whether two fragments share a presenter or
   * model depends on how each provider is scoped. The order is the two presenters, then the coin,
   * BTC and ETH models.
   */
  @Override
  public void injectMembers(SignMessageFragment instance) {
    injectMCoinsMvpPresenter(instance, mCoinsMvpPresenterProvider.get());
    injectMExportPrivatekeyMvpPresenter(instance, mExportPrivatekeyMvpPresenterProvider.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
    injectMBtcModel(instance, mBtcModelProvider.get());
    injectMEthModel(instance, mEthModelProvider.get());
  }

  /**
   * Works only because the target field has package access and this class lives in the same
   * package.
   */
  public static void injectMCoinsMvpPresenter(SignMessageFragment instance,
      CoinsMvpPresenter<CoinModel, CoinsMvpView> mCoinsMvpPresenter) {
    instance.mCoinsMvpPresenter = mCoinsMvpPresenter;
  }

  public static void injectMExportPrivatekeyMvpPresenter(SignMessageFragment instance,
      ExportPrivatekeyMvpPresenter<BtcModel, ExportPrivatekeyMvpView> mExportPrivatekeyMvpPresenter) {
    instance.mExportPrivatekeyMvpPresenter = mExportPrivatekeyMvpPresenter;
  }

  public static void injectMCoinModel(SignMessageFragment instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }

  public static void injectMBtcModel(SignMessageFragment instance, BtcModel mBtcModel) {
    instance.mBtcModel = mBtcModel;
  }

  public static void injectMEthModel(SignMessageFragment instance, EthModel mEthModel) {
    instance.mEthModel = mEthModel;
  }
}
