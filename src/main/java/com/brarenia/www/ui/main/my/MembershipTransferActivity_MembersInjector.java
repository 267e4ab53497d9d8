/*
 * Dagger members injector that sets MembershipTransferActivity's presenter field. injectMembers
 * takes one presenter from the provider per call and passes it to the static
 * injectMQrcodeMvpPresenter, which assigns the field directly. That field has no access modifier,
 * which lets this same-package class write it.
 */
package com.brarenia.www.ui.main.my;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.presenter.QrcodeMvpPresenter;
import com.brarenia.www.presenter.QrcodeMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MembershipTransferActivity_MembersInjector implements MembersInjector<MembershipTransferActivity> {
  private final Provider<QrcodeMvpPresenter<AppModel, QrcodeMvpView>> mQrcodeMvpPresenterProvider;

  public MembershipTransferActivity_MembersInjector(
      Provider<QrcodeMvpPresenter<AppModel, QrcodeMvpView>> mQrcodeMvpPresenterProvider) {
    this.mQrcodeMvpPresenterProvider = mQrcodeMvpPresenterProvider;
  }

  public static MembersInjector<MembershipTransferActivity> create(
      Provider<QrcodeMvpPresenter<AppModel, QrcodeMvpView>> mQrcodeMvpPresenterProvider) {
    return new MembershipTransferActivity_MembersInjector(mQrcodeMvpPresenterProvider);
  }

  @Override
  public void injectMembers(MembershipTransferActivity instance) {
    // Each injection asks the provider again. Whether the same presenter comes back depends on how
    // that provider is scoped.
    injectMQrcodeMvpPresenter(instance, mQrcodeMvpPresenterProvider.get());
  }

  public static void injectMQrcodeMvpPresenter(MembershipTransferActivity instance,
      QrcodeMvpPresenter<AppModel, QrcodeMvpView> mQrcodeMvpPresenter) {
    instance.mQrcodeMvpPresenter = mQrcodeMvpPresenter;
  }
}
