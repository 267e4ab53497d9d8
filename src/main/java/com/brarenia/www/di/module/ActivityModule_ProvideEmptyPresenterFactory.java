package com.brarenia.www.di.module;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.presenter.EmptyMvpPresenter;
import com.brarenia.www.presenter.EmptyMvpView;
import com.brarenia.www.presenter.EmptyPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out EmptyPresenter as EmptyMvpPresenter through the module's provideEmptyPresenter.
 */
public final class ActivityModule_ProvideEmptyPresenterFactory
        implements Factory<EmptyMvpPresenter<AppModel, EmptyMvpView>> {
    private final ActivityModule module;

    private final Provider<EmptyPresenter<AppModel, EmptyMvpView>> presenterProvider;

    public ActivityModule_ProvideEmptyPresenterFactory(
            ActivityModule module,
            Provider<EmptyPresenter<AppModel, EmptyMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public EmptyMvpPresenter<AppModel, EmptyMvpView> get() {
        return provideEmptyPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideEmptyPresenterFactory create(
            ActivityModule module,
            Provider<EmptyPresenter<AppModel, EmptyMvpView>> presenterProvider) {
        return new ActivityModule_ProvideEmptyPresenterFactory(module, presenterProvider);
    }

    public static EmptyMvpPresenter<AppModel, EmptyMvpView> provideEmptyPresenter(
            ActivityModule instance,
            EmptyPresenter<AppModel, EmptyMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideEmptyPresenter(presenter));
    }
}
