package com.brarenia.www.di.module;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.presenter.guide.CwGuidePresenter;
import com.brarenia.www.presenter.guide.GuideMvpPresenter;
import com.brarenia.www.ui.guide.GuideMvpView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out CwGuidePresenter as GuideMvpPresenter through the module's provideCwGuidePresenter.
 */
public final class ActivityModule_ProvideCwGuidePresenterFactory
        implements Factory<GuideMvpPresenter<AppModel, GuideMvpView>> {
    private final ActivityModule module;

    private final Provider<CwGuidePresenter<AppModel, GuideMvpView>> presenterProvider;

    public ActivityModule_ProvideCwGuidePresenterFactory(
            ActivityModule module,
            Provider<CwGuidePresenter<AppModel, GuideMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public GuideMvpPresenter<AppModel, GuideMvpView> get() {
        return provideCwGuidePresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideCwGuidePresenterFactory create(
            ActivityModule module,
            Provider<CwGuidePresenter<AppModel, GuideMvpView>> presenterProvider) {
        return new ActivityModule_ProvideCwGuidePresenterFactory(module, presenterProvider);
    }

    public static GuideMvpPresenter<AppModel, GuideMvpView> provideCwGuidePresenter(
            ActivityModule instance,
            CwGuidePresenter<AppModel, GuideMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideCwGuidePresenter(presenter));
    }
}
