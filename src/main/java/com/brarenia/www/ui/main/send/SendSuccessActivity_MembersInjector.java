/*
 * Fills the QR-code presenter field and the contact presenter field of a SendSuccessActivity
 * through Dagger's MembersInjector contract. Both Providers are fixed at construction. Each
 * injectMembers call fetches one instance from each provider and hands it to the matching static
 * setter, the QR-code presenter first and then the contact presenter. The static setters assign
 * the activity's fields directly, so they can also be called on their own with any instance, which
 * is useful in tests.
 */
package com.brarenia.www.ui.main.send;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.presenter.QrcodeMvpPresenter;
import com.brarenia.www.presenter.QrcodeMvpView;
import com.brarenia.www.ui.main.contact.ContactMvpPresenter;
import com.brarenia.www.ui.main.contact.ContactMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendSuccessActivity_MembersInjector
    implements MembersInjector<SendSuccessActivity> {
  private final Provider<QrcodeMvpPresenter<AppModel, QrcodeMvpView>> mQrcodeMvpPresenterProvider;

  private final Provider<ContactMvpPresenter<ContactModel, ContactMvpView>>
      mContactMvpPresenterProvider;

  public SendSuccessActivity_MembersInjector(
      Provider<QrcodeMvpPresenter<AppModel, QrcodeMvpView>> mQrcodeMvpPresenterProvider,
      Provider<ContactMvpPresenter<ContactModel, ContactMvpView>> mContactMvpPresenterProvider) {
    this.mQrcodeMvpPresenterProvider = mQrcodeMvpPresenterProvider;
    this.mContactMvpPresenterProvider = mContactMvpPresenterProvider;
  }

  public static MembersInjector<SendSuccessActivity> create(
      Provider<QrcodeMvpPresenter<AppModel, QrcodeMvpView>> mQrcodeMvpPresenterProvider,
      Provider<ContactMvpPresenter<ContactModel, ContactMvpView>> mContactMvpPresenterProvider) {
    return new SendSuccessActivity_MembersInjector(
        mQrcodeMvpPresenterProvider, mContactMvpPresenterProvider);
  }

  @Override
  public void injectMembers(SendSuccessActivity instance) {
    // A fresh get happens per injection; the provider's scope decides whether separate activities
    // receive the same presenter.
    injectMQrcodeMvpPresenter(instance, mQrcodeMvpPresenterProvider.get());
    injectMContactMvpPresenter(instance, mContactMvpPresenterProvider.get());
  }

  public static void injectMQrcodeMvpPresenter(
      SendSuccessActivity instance,
      QrcodeMvpPresenter<AppModel, QrcodeMvpView> mQrcodeMvpPresenter) {
    // Assigns without any check, so a null argument leaves the field null.
    instance.mQrcodeMvpPresenter = mQrcodeMvpPresenter;
  }

  public static void injectMContactMvpPresenter(
      SendSuccessActivity instance,
      ContactMvpPresenter<ContactModel, ContactMvpView> mContactMvpPresenter) {
    instance.mContactMvpPresenter = mContactMvpPresenter;
  }
}
