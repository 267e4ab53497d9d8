/*
 * Sets the QR presenter field of CreateEosAccountQRCodeActivity from a Provider, following
 * Dagger's MembersInjector contract. Each injectMembers call takes one value from the Provider and
 * passes it to the static setter, which assigns the package-visible field directly. The static
 * setter can also be called on its own.
 */
package com.brarenia.www.ui.wallet.coins.eos;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.presenter.QrcodeMvpPresenter;
import com.brarenia.www.presenter.QrcodeMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateEosAccountQRCodeActivity_MembersInjector implements MembersInjector<CreateEosAccountQRCodeActivity> {
  private final Provider<QrcodeMvpPresenter<AppModel, QrcodeMvpView>> mQrcodeMvpPresenterProvider;

  public CreateEosAccountQRCodeActivity_MembersInjector(
      Provider<QrcodeMvpPresenter<AppModel, QrcodeMvpView>> mQrcodeMvpPresenterProvider) {  
      this.mQrcodeMvpPresenterProvider = mQrcodeMvpPresenterProvider;
  }

  public static MembersInjector<CreateEosAccountQRCodeActivity> create(
      Provider<QrcodeMvpPresenter<AppModel, QrcodeMvpView>> mQrcodeMvpPresenterProvider) {  
      return new CreateEosAccountQRCodeActivity_MembersInjector(mQrcodeMvpPresenterProvider);
  }

  /**
   * get() runs on every call, so whether the presenter is shared depends only on the Provider's
   * scope.
   */
  @Override
  public void injectMembers(CreateEosAccountQRCodeActivity instance) {  
    injectMQrcodeMvpPresenter(instance, mQrcodeMvpPresenterProvider.get());
  }

  public static void injectMQrcodeMvpPresenter(CreateEosAccountQRCodeActivity instance, QrcodeMvpPresenter<AppModel, QrcodeMvpView> mQrcodeMvpPresenter) {  
    instance.mQrcodeMvpPresenter = mQrcodeMvpPresenter;
  }
}
