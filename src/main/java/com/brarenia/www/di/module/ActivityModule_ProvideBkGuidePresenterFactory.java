package com.brarenia.www.di.module;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.presenter.guide.BkGuidePresenter;
import com.brarenia.www.presenter.guide.GuideMvpPresenter;
import com.brarenia.www.ui.guide.GuideMvpView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out BkGuidePresenter as GuideMvpPresenter through the module's provideBkGuidePresenter.
 */
public final class ActivityModule_ProvideBkGuidePresenterFactory
        implements Factory<GuideMvpPresenter<AppModel, GuideMvpView>> {
    private final ActivityModule module;

    private final Provider<BkGuidePresenter<AppModel, GuideMvpView>> presenterProvider;

    public ActivityModule_ProvideBkGuidePresenterFactory(
            ActivityModule module,
            Provider<BkGuidePresenter<AppModel, GuideMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public GuideMvpPresenter<AppModel, GuideMvpView> get() {
        return provideBkGuidePresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideBkGuidePresenterFactory create(
            ActivityModule module,
            Provider<BkGuidePresenter<AppModel, GuideMvpView>> presenterProvider) {
        return new ActivityModule_ProvideBkGuidePresenterFactory(module, presenterProvider);
    }

    public static GuideMvpPresenter<AppModel, GuideMvpView> provideBkGuidePresenter(
            ActivityModule instance,
            BkGuidePresenter<AppModel, GuideMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideBkGuidePresenter(presenter));
    }
}
