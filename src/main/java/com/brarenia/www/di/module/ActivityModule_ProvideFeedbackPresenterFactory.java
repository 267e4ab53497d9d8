package com.brarenia.www.di.module;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.ui.main.my.FeedbackMvpPresenter;
import com.brarenia.www.ui.main.my.FeedbackMvpView;
import com.brarenia.www.ui.main.my.FeedbackPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out FeedbackPresenter as FeedbackMvpPresenter through the module's provideFeedbackPresenter.
 */
public final class ActivityModule_ProvideFeedbackPresenterFactory
        implements Factory<FeedbackMvpPresenter<AppModel, FeedbackMvpView>> {
    private final ActivityModule module;

    private final Provider<FeedbackPresenter<AppModel, FeedbackMvpView>> presenterProvider;

    public ActivityModule_ProvideFeedbackPresenterFactory(
            ActivityModule module,
            Provider<FeedbackPresenter<AppModel, FeedbackMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public FeedbackMvpPresenter<AppModel, FeedbackMvpView> get() {
        return provideFeedbackPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideFeedbackPresenterFactory create(
            ActivityModule module,
            Provider<FeedbackPresenter<AppModel, FeedbackMvpView>> presenterProvider) {
        return new ActivityModule_ProvideFeedbackPresenterFactory(module, presenterProvider);
    }

    public static FeedbackMvpPresenter<AppModel, FeedbackMvpView> provideFeedbackPresenter(
            ActivityModule instance,
            FeedbackPresenter<AppModel, FeedbackMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideFeedbackPresenter(presenter));
    }
}
