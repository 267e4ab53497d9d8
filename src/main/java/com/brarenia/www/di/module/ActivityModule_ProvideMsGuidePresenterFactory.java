package com.brarenia.www.di.module;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.presenter.guide.GuideMvpPresenter;
import com.brarenia.www.presenter.guide.MsGuidePresenter;
import com.brarenia.www.ui.guide.GuideMvpView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out MsGuidePresenter as GuideMvpPresenter through the module's provideMsGuidePresenter.
 */
public final class ActivityModule_ProvideMsGuidePresenterFactory
        implements Factory<GuideMvpPresenter<AppModel, GuideMvpView>> {
    private final ActivityModule module;

    private final Provider<MsGuidePresenter<AppModel, GuideMvpView>> presenterProvider;

    public ActivityModule_ProvideMsGuidePresenterFactory(
            ActivityModule module,
            Provider<MsGuidePresenter<AppModel, GuideMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public GuideMvpPresenter<AppModel, GuideMvpView> get() {
        return provideMsGuidePresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideMsGuidePresenterFactory create(
            ActivityModule module,
            Provider<MsGuidePresenter<AppModel, GuideMvpView>> presenterProvider) {
        return new ActivityModule_ProvideMsGuidePresenterFactory(module, presenterProvider);
    }

    public static GuideMvpPresenter<AppModel, GuideMvpView> provideMsGuidePresenter(
            ActivityModule instance,
            MsGuidePresenter<AppModel, GuideMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideMsGuidePresenter(presenter));
    }
}
