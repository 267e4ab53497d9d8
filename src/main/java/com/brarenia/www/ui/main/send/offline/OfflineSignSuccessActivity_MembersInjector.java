/*
 * Gives OfflineSignSuccessActivity its QrcodeMvpPresenter by assigning the activity's field
 * directly. The provider is stored at construction and queried once per injectMembers call, so
 * which presenter instance arrives depends on how that provider is scoped. The static
 * injectMQrcodeMvpPresenter can also set the field on its own.
 */
package com.brarenia.www.ui.main.send.offline;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.presenter.QrcodeMvpPresenter;
import com.brarenia.www.presenter.QrcodeMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfflineSignSuccessActivity_MembersInjector implements MembersInjector<OfflineSignSuccessActivity> {
    private final Provider<QrcodeMvpPresenter<AppModel, QrcodeMvpView>> mQrcodeMvpPresenterProvider;

    public OfflineSignSuccessActivity_MembersInjector(Provider<QrcodeMvpPresenter<AppModel, QrcodeMvpView>> mQrcodeMvpPresenterProvider) {
        this.mQrcodeMvpPresenterProvider = mQrcodeMvpPresenterProvider;
    }

    public static MembersInjector<OfflineSignSuccessActivity> create(Provider<QrcodeMvpPresenter<AppModel, QrcodeMvpView>> mQrcodeMvpPresenterProvider) {
      return new OfflineSignSuccessActivity_MembersInjector(mQrcodeMvpPresenterProvider);
    }

    @Override
    public void injectMembers(OfflineSignSuccessActivity instance) {
      // get() runs on every injection rather than being cached here, so each activity instance
      // gets its own lookup.
      injectMQrcodeMvpPresenter(instance, mQrcodeMvpPresenterProvider.get());
    }

    public static void injectMQrcodeMvpPresenter(OfflineSignSuccessActivity instance, QrcodeMvpPresenter<AppModel, QrcodeMvpView> mQrcodeMvpPresenter) {
      instance.mQrcodeMvpPresenter = mQrcodeMvpPresenter;
    }
}
