/*
 * Supplies the update presenter interface, typed over AppModel and UpdateMvpView, to a Dagger
 * graph. get() takes an UpdatePresenter from presenterProvider and returns what
 * ActivityModule.provideUpdatePresenter produces from it.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.presenter.UpdateMvpPresenter;
import com.brarenia.www.presenter.UpdateMvpView;
import com.brarenia.www.presenter.UpdatePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideUpdatePresenterFactory
        implements Factory<UpdateMvpPresenter<AppModel, UpdateMvpView>> {
    /**
     * Kept for the lifetime of the factory and passed into every provision call.
     */
    private final ActivityModule module;

    private final Provider<UpdatePresenter<AppModel, UpdateMvpView>> presenterProvider;

    public ActivityModule_ProvideUpdatePresenterFactory(
            ActivityModule module,
            Provider<UpdatePresenter<AppModel, UpdateMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public UpdateMvpPresenter<AppModel, UpdateMvpView> get() {
        // No value is kept between calls; each one goes through the provider and the module again.
        return provideUpdatePresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideUpdatePresenterFactory create(
            ActivityModule module,
            Provider<UpdatePresenter<AppModel, UpdateMvpView>> presenterProvider) {
        return new ActivityModule_ProvideUpdatePresenterFactory(module, presenterProvider);
    }

    public static UpdateMvpPresenter<AppModel, UpdateMvpView> provideUpdatePresenter(
            ActivityModule instance, UpdatePresenter<AppModel, UpdateMvpView> presenter) {
        // A null from the module method fails with a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.provideUpdatePresenter(presenter));
    }
}
