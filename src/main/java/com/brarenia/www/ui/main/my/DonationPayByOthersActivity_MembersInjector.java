/*
 * Fills the two presenter fields of DonationPayByOthersActivity from Dagger providers. A component
 * gets an injector through create, then calls injectMembers on an activity instance. That call
 * pulls one presenter from each provider and assigns it straight to the activity's fields through
 * the two static helpers, which other code can also call to set a single field.
 */
package com.brarenia.www.ui.main.my;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.presenter.QrcodeMvpPresenter;
import com.brarenia.www.presenter.QrcodeMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DonationPayByOthersActivity_MembersInjector implements MembersInjector<DonationPayByOthersActivity> {
  private final Provider<DonationPayByOthersMvpPresenter<AppModel, DonationPayByOthersMvpView>> mPresenterProvider;

  private final Provider<QrcodeMvpPresenter<AppModel, QrcodeMvpView>> mQrcodePresenterProvider;

  public DonationPayByOthersActivity_MembersInjector(
      Provider<DonationPayByOthersMvpPresenter<AppModel, DonationPayByOthersMvpView>> mPresenterProvider,
      Provider<QrcodeMvpPresenter<AppModel, QrcodeMvpView>> mQrcodePresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mQrcodePresenterProvider = mQrcodePresenterProvider;
  }

  public static MembersInjector<DonationPayByOthersActivity> create(
      Provider<DonationPayByOthersMvpPresenter<AppModel, DonationPayByOthersMvpView>> mPresenterProvider,
      Provider<QrcodeMvpPresenter<AppModel, QrcodeMvpView>> mQrcodePresenterProvider) {
    return new DonationPayByOthersActivity_MembersInjector(mPresenterProvider, mQrcodePresenterProvider);
  }

  @Override
  public void injectMembers(DonationPayByOthersActivity instance) {
    // Each injectMembers call asks the providers again, so whether two activities share a
    // presenter depends on how the providers are scoped.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMQrcodePresenter(instance, mQrcodePresenterProvider.get());
  }

  /**
   * The direct assignment needs mPresenter to be non-private and visible within this package.
   */
  public static void injectMPresenter(DonationPayByOthersActivity instance,
      DonationPayByOthersMvpPresenter<AppModel, DonationPayByOthersMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMQrcodePresenter(DonationPayByOthersActivity instance,
      QrcodeMvpPresenter<AppModel, QrcodeMvpView> mQrcodePresenter) {
    instance.mQrcodePresenter = mQrcodePresenter;
  }
}
