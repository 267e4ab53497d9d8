package com.brarenia.www.di.module;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.ui.main.MainMvpPresenter;
import com.brarenia.www.ui.main.MainMvpView;
import com.brarenia.www.ui.main.MainPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out MainPresenter as MainMvpPresenter through the module's provideMainPresenter.
 */
public final class ActivityModule_ProvideMainPresenterFactory
        implements Factory<MainMvpPresenter<AppModel, MainMvpView>> {
    private final ActivityModule module;

    private final Provider<MainPresenter<AppModel, MainMvpView>> presenterProvider;

    public ActivityModule_ProvideMainPresenterFactory(
            ActivityModule module,
            Provider<MainPresenter<AppModel, MainMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public MainMvpPresenter<AppModel, MainMvpView> get() {
        return provideMainPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideMainPresenterFactory create(
            ActivityModule module,
            Provider<MainPresenter<AppModel, MainMvpView>> presenterProvider) {
        return new ActivityModule_ProvideMainPresenterFactory(module, presenterProvider);
    }

    public static MainMvpPresenter<AppModel, MainMvpView> provideMainPresenter(
            ActivityModule instance,
            MainPresenter<AppModel, MainMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideMainPresenter(presenter));
    }
}
