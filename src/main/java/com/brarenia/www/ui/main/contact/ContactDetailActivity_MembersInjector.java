/*
 * Injects a ScanQrcodeMvpPresenter into a ContactDetailActivity. Dagger calls injectMembers with
 * an existing activity, which fetches a presenter from the stored provider and writes it into the
 * activity's field through the static helper. The activity must exist before injection, since the
 * field is assigned on that instance.
 */
package com.brarenia.www.ui.main.contact;

import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.ui.main.send.ScanQrcodeMvpPresenter;
import com.brarenia.www.ui.main.send.ScanQrcodeMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactDetailActivity_MembersInjector implements MembersInjector<ContactDetailActivity> {
  private final Provider<ScanQrcodeMvpPresenter<EthModel, ScanQrcodeMvpView>> mScanQrcodeMvpPresenterProvider;

  public ContactDetailActivity_MembersInjector(
      Provider<ScanQrcodeMvpPresenter<EthModel, ScanQrcodeMvpView>> mScanQrcodeMvpPresenterProvider) {
    this.mScanQrcodeMvpPresenterProvider = mScanQrcodeMvpPresenterProvider;
  }

  public static MembersInjector<ContactDetailActivity> create(
      Provider<ScanQrcodeMvpPresenter<EthModel, ScanQrcodeMvpView>> mScanQrcodeMvpPresenterProvider) {
    return new ContactDetailActivity_MembersInjector(mScanQrcodeMvpPresenterProvider);
  }

  @Override
  public void injectMembers(ContactDetailActivity instance) {
    // The provider is asked afresh on every injection, so injecting two activities may yield two
    // presenters unless the provider is scoped.
    injectMScanQrcodeMvpPresenter(instance, mScanQrcodeMvpPresenterProvider.get());
  }

  /**
   * Writes the field directly rather than through a setter, so the activity field must stay
   * visible to this package.
   */
  public static void injectMScanQrcodeMvpPresenter(ContactDetailActivity instance,
      ScanQrcodeMvpPresenter<EthModel, ScanQrcodeMvpView> mScanQrcodeMvpPresenter) {
    instance.mScanQrcodeMvpPresenter = mScanQrcodeMvpPresenter;
  }
}
