/*
 * Fills three presenter fields on an existing ScanPayActivity. These are a ScanPayMvpPresenter
 * bound to BtcModel and ScanPayMvpView, a QrcodeMvpPresenter bound to AppModel, and an
 * EthWalletMvpPresenter bound to EthModel. injectMembers reads each provider once and hands the
 * value to a static setter that assigns the activity field directly. Until injectMembers runs, the
 * activity's presenter fields hold nothing from here. Code in the activity that uses them
 * therefore depends on this call happening first.
 */
package com.brarenia.www.ui.main.receive;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.presenter.QrcodeMvpPresenter;
import com.brarenia.www.presenter.QrcodeMvpView;
import com.brarenia.www.presenter.eth.EthWalletMvpPresenter;
import com.brarenia.www.presenter.eth.EthWalletMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanPayActivity_MembersInjector implements MembersInjector<ScanPayActivity> {
  /**
   * The provider's generic arguments fix which presenter variant the activity receives. Changing
   * the activity field's type means changing this type too.
   */
  private final Provider<ScanPayMvpPresenter<BtcModel, ScanPayMvpView>> mScanPayMvpPresenterProvider;

  private final Provider<QrcodeMvpPresenter<AppModel, QrcodeMvpView>> mQrcodeMvpPresenterProvider;

  private final Provider<EthWalletMvpPresenter<EthModel, EthWalletMvpView>> mEthWalletMvpPresenterProvider;

  public ScanPayActivity_MembersInjector(
      Provider<ScanPayMvpPresenter<BtcModel, ScanPayMvpView>> mScanPayMvpPresenterProvider,
      Provider<QrcodeMvpPresenter<AppModel, QrcodeMvpView>> mQrcodeMvpPresenterProvider,
      Provider<EthWalletMvpPresenter<EthModel, EthWalletMvpView>> mEthWalletMvpPresenterProvider) {
    this.mScanPayMvpPresenterProvider = mScanPayMvpPresenterProvider;
    this.mQrcodeMvpPresenterProvider = mQrcodeMvpPresenterProvider;
    this.mEthWalletMvpPresenterProvider = mEthWalletMvpPresenterProvider;
  }

  /**
   * Wraps the three providers without calling them; presenters are fetched only in injectMembers.
   */
  public static MembersInjector<ScanPayActivity> create(
      Provider<ScanPayMvpPresenter<BtcModel, ScanPayMvpView>> mScanPayMvpPresenterProvider,
      Provider<QrcodeMvpPresenter<AppModel, QrcodeMvpView>> mQrcodeMvpPresenterProvider,
      Provider<EthWalletMvpPresenter<EthModel, EthWalletMvpView>> mEthWalletMvpPresenterProvider) {
    return new ScanPayActivity_MembersInjector(
        mScanPayMvpPresenterProvider,
        mQrcodeMvpPresenterProvider,
        mEthWalletMvpPresenterProvider);
  }

  @Override
  public void injectMembers(ScanPayActivity instance) {
    // The order is scan-pay, QR code, Ethereum wallet presenter. Each call gets a new value from
    // its provider, so repeated injection may replace the presenters.
    injectMScanPayMvpPresenter(instance, mScanPayMvpPresenterProvider.get());
    injectMQrcodeMvpPresenter(instance, mQrcodeMvpPresenterProvider.get());
    injectMEthWalletMvpPresenter(instance, mEthWalletMvpPresenterProvider.get());
  }

  /**
   * These static setters let other code set one presenter without going through a full injector
   * instance.
   */
  public static void injectMScanPayMvpPresenter(
      ScanPayActivity instance,
      ScanPayMvpPresenter<BtcModel, ScanPayMvpView> mScanPayMvpPresenter) {
    instance.mScanPayMvpPresenter = mScanPayMvpPresenter;
  }

  public static void injectMQrcodeMvpPresenter(
      ScanPayActivity instance,
      QrcodeMvpPresenter<AppModel, QrcodeMvpView> mQrcodeMvpPresenter) {
    instance.mQrcodeMvpPresenter = mQrcodeMvpPresenter;
  }

  public static void injectMEthWalletMvpPresenter(
      ScanPayActivity instance,
      EthWalletMvpPresenter<EthModel, EthWalletMvpView> mEthWalletMvpPresenter) {
    instance.mEthWalletMvpPresenter = mEthWalletMvpPresenter;
  }
}
