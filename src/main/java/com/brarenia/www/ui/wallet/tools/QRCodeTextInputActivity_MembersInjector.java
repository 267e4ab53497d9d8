/*
 * Fills the activity's presenter field from a dependency provider. `injectMembers` fetches one
 * presenter from the provider and assigns it through the static helper. Because the helper writes
 * the field directly, the field must stay non-private and in this package.
 */
package com.brarenia.www.ui.wallet.tools;

import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.ui.main.send.ScanQrcodeMvpPresenter;
import com.brarenia.www.ui.main.send.ScanQrcodeMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QRCodeTextInputActivity_MembersInjector implements MembersInjector<QRCodeTextInputActivity> {
  /**
   * The provider is asked for a value on each `injectMembers` call, not once at construction.
   */
  private final Provider<ScanQrcodeMvpPresenter<EthModel, ScanQrcodeMvpView>>
      mScanQrcodeMvpPresenterProvider;

  public QRCodeTextInputActivity_MembersInjector(
      Provider<ScanQrcodeMvpPresenter<EthModel, ScanQrcodeMvpView>> mScanQrcodeMvpPresenterProvider) {
    this.mScanQrcodeMvpPresenterProvider = mScanQrcodeMvpPresenterProvider;
  }

  public static MembersInjector<QRCodeTextInputActivity> create(
      Provider<ScanQrcodeMvpPresenter<EthModel, ScanQrcodeMvpView>> mScanQrcodeMvpPresenterProvider) {
    return new QRCodeTextInputActivity_MembersInjector(mScanQrcodeMvpPresenterProvider);
  }

  @Override
  public void injectMembers(QRCodeTextInputActivity instance) {
    // Whether this returns a new or a shared presenter depends on how the provider is scoped.
    injectMScanQrcodeMvpPresenter(instance, mScanQrcodeMvpPresenterProvider.get());
  }

  /**
   * Public and static, so the field can be set without building an injector.
   */
  public static void injectMScanQrcodeMvpPresenter(QRCodeTextInputActivity instance,
      ScanQrcodeMvpPresenter<EthModel, ScanQrcodeMvpView> mScanQrcodeMvpPresenter) {
    instance.mScanQrcodeMvpPresenter = mScanQrcodeMvpPresenter;
  }
}
