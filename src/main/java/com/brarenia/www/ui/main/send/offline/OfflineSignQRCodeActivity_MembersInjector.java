/*
 * Gives OfflineSignQRCodeActivity its QrcodeMvpPresenter by assigning the activity's field
 * directly. The provider is stored at construction and queried once per injectMembers call, so
 * which presenter instance arrives depends on how that provider is scoped.
 * injectMQrcodeMvpPresenter can also be used on its own to set the field.
 */
package com.brarenia.www.ui.main.send.offline;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.presenter.QrcodeMvpPresenter;
import com.brarenia.www.presenter.QrcodeMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfflineSignQRCodeActivity_MembersInjector implements MembersInjector<OfflineSignQRCodeActivity> {
    private final Provider<QrcodeMvpPresenter<AppModel, QrcodeMvpView>> mQrcodeMvpPresenterProvider;

    public OfflineSignQRCodeActivity_MembersInjector(Provider<QrcodeMvpPresenter<AppModel, QrcodeMvpView>> mQrcodeMvpPresenterProvider) {
        this.mQrcodeMvpPresenterProvider = mQrcodeMvpPresenterProvider;
    }

    public static MembersInjector<OfflineSignQRCodeActivity> create(Provider<QrcodeMvpPresenter<AppModel, QrcodeMvpView>> mQrcodeMvpPresenterProvider) {
      return new OfflineSignQRCodeActivity_MembersInjector(mQrcodeMvpPresenterProvider);
    }

    @Override
    public void injectMembers(OfflineSignQRCodeActivity instance) {
      // get() is called on every injection, not cached here, so each activity instance receives a
      // fresh lookup.
      injectMQrcodeMvpPresenter(instance, mQrcodeMvpPresenterProvider.get());
    }

    public static void injectMQrcodeMvpPresenter(OfflineSignQRCodeActivity instance, QrcodeMvpPresenter<AppModel, QrcodeMvpView> mQrcodeMvpPresenter) {
      instance.mQrcodeMvpPresenter = mQrcodeMvpPresenter;
    }
}
