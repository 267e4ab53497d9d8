package com.brarenia.www.di.module;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.presenter.QrcodeMvpPresenter;
import com.brarenia.www.presenter.QrcodeMvpView;
import com.brarenia.www.presenter.QrcodePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out QrcodePresenter as QrcodeMvpPresenter through the module's provideQrcodePresenter.
 */
public final class ActivityModule_ProvideQrcodePresenterFactory
        implements Factory<QrcodeMvpPresenter<AppModel, QrcodeMvpView>> {
    private final ActivityModule module;

    private final Provider<QrcodePresenter<AppModel, QrcodeMvpView>> presenterProvider;

    public ActivityModule_ProvideQrcodePresenterFactory(
            ActivityModule module,
            Provider<QrcodePresenter<AppModel, QrcodeMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public QrcodeMvpPresenter<AppModel, QrcodeMvpView> get() {
        return provideQrcodePresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideQrcodePresenterFactory create(
            ActivityModule module,
            Provider<QrcodePresenter<AppModel, QrcodeMvpView>> presenterProvider) {
        return new ActivityModule_ProvideQrcodePresenterFactory(module, presenterProvider);
    }

    public static QrcodeMvpPresenter<AppModel, QrcodeMvpView> provideQrcodePresenter(
            ActivityModule instance,
            QrcodePresenter<AppModel, QrcodeMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideQrcodePresenter(presenter));
    }
}
