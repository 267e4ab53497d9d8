/*
 * Dagger members injector that sets the two presenter fields of a TransferDetailsActivity by
 * assigning them directly. It keeps one provider per field from its constructor, and injectMembers
 * asks each provider for a value at the time of injection. The static inject methods let a single
 * field be set without a provider.
 */
package com.brarenia.www.ui.wallet.info.transfer;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.presenter.QrcodeMvpPresenter;
import com.brarenia.www.presenter.QrcodeMvpView;
import com.brarenia.www.presenter.ShotMvpPresenter;
import com.brarenia.www.presenter.ShotMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferDetailsActivity_MembersInjector implements MembersInjector<TransferDetailsActivity> {
  /**
   * Supplies the value for the activity's mShotMvpPresenter field. The value is read only when
   * injectMembers runs, not when the injector is built.
   */
  private final Provider<ShotMvpPresenter<ShotMvpView>> mShotMvpPresenterProvider;

  private final Provider<QrcodeMvpPresenter<AppModel, QrcodeMvpView>>
      mQrcodeMvpPresenterProvider;

  public TransferDetailsActivity_MembersInjector(
      Provider<ShotMvpPresenter<ShotMvpView>> mShotMvpPresenterProvider,
      Provider<QrcodeMvpPresenter<AppModel, QrcodeMvpView>> mQrcodeMvpPresenterProvider) {
    this.mShotMvpPresenterProvider = mShotMvpPresenterProvider;
    this.mQrcodeMvpPresenterProvider = mQrcodeMvpPresenterProvider;
  }

  public static MembersInjector<TransferDetailsActivity> create(
      Provider<ShotMvpPresenter<ShotMvpView>> mShotMvpPresenterProvider,
      Provider<QrcodeMvpPresenter<AppModel, QrcodeMvpView>> mQrcodeMvpPresenterProvider) {
    return new TransferDetailsActivity_MembersInjector(
        mShotMvpPresenterProvider, mQrcodeMvpPresenterProvider);
  }

  /**
   * Sets the shot presenter first and the QR code presenter second. Each call to get is made at
   * injection time, so the provider's own binding decides whether the value is new or shared.
   */
  @Override
  public void injectMembers(TransferDetailsActivity instance) {
    injectMShotMvpPresenter(instance, mShotMvpPresenterProvider.get());
    injectMQrcodeMvpPresenter(instance, mQrcodeMvpPresenterProvider.get());
  }

  /**
   * Writes the field directly, so the activity's field must be visible from this package rather
   * than private.
   */
  public static void injectMShotMvpPresenter(TransferDetailsActivity instance,
      ShotMvpPresenter<ShotMvpView> mShotMvpPresenter) {
    instance.mShotMvpPresenter = mShotMvpPresenter;
  }

  public static void injectMQrcodeMvpPresenter(TransferDetailsActivity instance,
      QrcodeMvpPresenter<AppModel, QrcodeMvpView> mQrcodeMvpPresenter) {
    instance.mQrcodeMvpPresenter = mQrcodeMvpPresenter;
  }
}
