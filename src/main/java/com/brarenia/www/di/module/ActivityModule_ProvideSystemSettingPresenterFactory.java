/*
 * Provides the system-settings presenter interface, typed over AppModel and SystemSettingMvpView,
 * from ActivityModule to a Dagger graph. The static create method builds the factory from a module
 * and a provider. Afterwards each get() fetches a SystemSettingPresenter and passes it to the
 * module's provideSystemSettingPresenter, whose result is returned.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.ui.main.my.SystemSettingMvpPresenter;
import com.brarenia.www.ui.main.my.SystemSettingMvpView;
import com.brarenia.www.ui.main.my.SystemSettingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideSystemSettingPresenterFactory
        implements Factory<SystemSettingMvpPresenter<AppModel, SystemSettingMvpView>> {
    /**
     * The module instance whose method chooses what is returned for the interface.
     */
    private final ActivityModule module;

    private final Provider<SystemSettingPresenter<AppModel, SystemSettingMvpView>> presenterProvider;

    public ActivityModule_ProvideSystemSettingPresenterFactory(
            ActivityModule module,
            Provider<SystemSettingPresenter<AppModel, SystemSettingMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public SystemSettingMvpPresenter<AppModel, SystemSettingMvpView> get() {
        // Each call repeats the whole chain, since no result is stored.
        return provideSystemSettingPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideSystemSettingPresenterFactory create(
            ActivityModule module,
            Provider<SystemSettingPresenter<AppModel, SystemSettingMvpView>> presenterProvider) {
        return new ActivityModule_ProvideSystemSettingPresenterFactory(module, presenterProvider);
    }

    public static SystemSettingMvpPresenter<AppModel, SystemSettingMvpView> provideSystemSettingPresenter(
            ActivityModule instance,
            SystemSettingPresenter<AppModel, SystemSettingMvpView> presenter) {
        // The check throws a NullPointerException rather than returning a null from the module
        // method.
        return Preconditions.checkNotNullFromProvides(
                instance.provideSystemSettingPresenter(presenter));
    }
}
