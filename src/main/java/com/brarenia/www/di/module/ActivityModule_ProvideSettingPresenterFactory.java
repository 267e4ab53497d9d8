/*
 * Provides the settings presenter interface, typed over AppModel and SettingMvpView, through
 * ActivityModule. The flow runs from get() to presenterProvider.get() for the concrete
 * SettingPresenter, then to module.provideSettingPresenter, whose non-null result is returned.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.ui.main.my.SettingMvpPresenter;
import com.brarenia.www.ui.main.my.SettingMvpView;
import com.brarenia.www.ui.main.my.SettingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideSettingPresenterFactory
        implements Factory<SettingMvpPresenter<AppModel, SettingMvpView>> {
    /**
     * Stored once in the constructor and reused for every get() call.
     */
    private final ActivityModule module;

    private final Provider<SettingPresenter<AppModel, SettingMvpView>> presenterProvider;

    public ActivityModule_ProvideSettingPresenterFactory(
            ActivityModule module,
            Provider<SettingPresenter<AppModel, SettingMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public SettingMvpPresenter<AppModel, SettingMvpView> get() {
        // Nothing is cached, so each call goes back through both the provider and the module
        // method.
        return provideSettingPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideSettingPresenterFactory create(
            ActivityModule module,
            Provider<SettingPresenter<AppModel, SettingMvpView>> presenterProvider) {
        return new ActivityModule_ProvideSettingPresenterFactory(module, presenterProvider);
    }

    public static SettingMvpPresenter<AppModel, SettingMvpView> provideSettingPresenter(
            ActivityModule instance,
            SettingPresenter<AppModel, SettingMvpView> presenter) {
        // Throws a NullPointerException when the module method yields null.
        return Preconditions.checkNotNullFromProvides(instance.provideSettingPresenter(presenter));
    }
}
