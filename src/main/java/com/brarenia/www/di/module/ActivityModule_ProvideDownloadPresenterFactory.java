package com.brarenia.www.di.module;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.presenter.DownloadMvpPresenter;
import com.brarenia.www.presenter.DownloadMvpView;
import com.brarenia.www.presenter.DownloadPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out DownloadPresenter as DownloadMvpPresenter through the module's provideDownloadPresenter.
 */
public final class ActivityModule_ProvideDownloadPresenterFactory
        implements Factory<DownloadMvpPresenter<AppModel, DownloadMvpView>> {
    private final ActivityModule module;

    private final Provider<DownloadPresenter<AppModel, DownloadMvpView>> presenterProvider;

    public ActivityModule_ProvideDownloadPresenterFactory(
            ActivityModule module,
            Provider<DownloadPresenter<AppModel, DownloadMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public DownloadMvpPresenter<AppModel, DownloadMvpView> get() {
        return provideDownloadPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideDownloadPresenterFactory create(
            ActivityModule module,
            Provider<DownloadPresenter<AppModel, DownloadMvpView>> presenterProvider) {
        return new ActivityModule_ProvideDownloadPresenterFactory(module, presenterProvider);
    }

    public static DownloadMvpPresenter<AppModel, DownloadMvpView> provideDownloadPresenter(
            ActivityModule instance,
            DownloadPresenter<AppModel, DownloadMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideDownloadPresenter(presenter));
    }
}
