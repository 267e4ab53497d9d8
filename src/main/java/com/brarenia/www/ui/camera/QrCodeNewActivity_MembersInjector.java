/*
 * Dagger injector that fills three fields of a QrCodeNewActivity (wallet model, coin model and
 * scan presenter) from the providers it was built with. A caller builds it through create or the
 * constructor, then calls injectMembers once per activity instance. injectMembers takes one value
 * from each provider and hands it to the matching static helper, which writes it straight into the
 * activity's field.
 */
package com.brarenia.www.ui.camera;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.ui.main.send.ScanQrcodeMvpPresenter;
import com.brarenia.www.ui.main.send.ScanQrcodeMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QrCodeNewActivity_MembersInjector implements MembersInjector<QrCodeNewActivity> {
  private final Provider<WalletModel> mWalletModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<ScanQrcodeMvpPresenter<EthModel, ScanQrcodeMvpView>> mScanQrcodeMvpPresenterProvider;

  public QrCodeNewActivity_MembersInjector(Provider<WalletModel> mWalletModelProvider,
      Provider<CoinModel> mCoinModelProvider,
      Provider<ScanQrcodeMvpPresenter<EthModel, ScanQrcodeMvpView>> mScanQrcodeMvpPresenterProvider) {
    this.mWalletModelProvider = mWalletModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mScanQrcodeMvpPresenterProvider = mScanQrcodeMvpPresenterProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<QrCodeNewActivity> create(
      Provider<WalletModel> mWalletModelProvider, Provider<CoinModel> mCoinModelProvider,
      Provider<ScanQrcodeMvpPresenter<EthModel, ScanQrcodeMvpView>> mScanQrcodeMvpPresenterProvider) {
    return new QrCodeNewActivity_MembersInjector(mWalletModelProvider, mCoinModelProvider, mScanQrcodeMvpPresenterProvider);
  }

  @Override
  public void injectMembers(QrCodeNewActivity instance) {
    // The fields are filled in a fixed order: wallet model, coin model, then presenter. Each
    // provider's get() is called once per injectMembers call.
    injectMWalletModel(instance, mWalletModelProvider.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
    injectMScanQrcodeMvpPresenter(instance, mScanQrcodeMvpPresenterProvider.get());
  }

  /**
   * These static helpers can set one field directly with an already obtained value, without going
   * through a provider.
   */
  public static void injectMWalletModel(QrCodeNewActivity instance, WalletModel mWalletModel) {
    instance.mWalletModel = mWalletModel;
  }

  public static void injectMCoinModel(QrCodeNewActivity instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }

  public static void injectMScanQrcodeMvpPresenter(QrCodeNewActivity instance,
      ScanQrcodeMvpPresenter<EthModel, ScanQrcodeMvpView> mScanQrcodeMvpPresenter) {
    instance.mScanQrcodeMvpPresenter = mScanQrcodeMvpPresenter;
  }
}
