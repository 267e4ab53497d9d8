/*
 * Makes ActivityModule's shortcut-settings presenter binding available as a Dagger Factory, typed
 * over AppModel and ShortCutSettingMvpView. A call to get() resolves a ShortCutSettingPresenter
 * through the stored provider and passes it to provideShortCutSettingPresenter on the module. That
 * method's return value, checked for null, is the result.
 */
package com.brarenia.www.di.module;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.ui.main.my.ShortCutSettingMvpPresenter;
import com.brarenia.www.ui.main.my.ShortCutSettingMvpView;
import com.brarenia.www.ui.main.my.ShortCutSettingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideShortCutSettingPresenterFactory
        implements Factory<ShortCutSettingMvpPresenter<AppModel, ShortCutSettingMvpView>> {
    private final ActivityModule module;

    /**
     * Called once per get(), so the factory returns whatever this provider and the module produce
     * at that moment.
     */
    private final Provider<ShortCutSettingPresenter<AppModel, ShortCutSettingMvpView>> presenterProvider;

    public ActivityModule_ProvideShortCutSettingPresenterFactory(
            ActivityModule module,
            Provider<ShortCutSettingPresenter<AppModel, ShortCutSettingMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ShortCutSettingMvpPresenter<AppModel, ShortCutSettingMvpView> get() {
        return provideShortCutSettingPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideShortCutSettingPresenterFactory create(
            ActivityModule module,
            Provider<ShortCutSettingPresenter<AppModel, ShortCutSettingMvpView>> presenterProvider) {
        // Both arguments are kept as given; nothing is resolved until get() runs.
        return new ActivityModule_ProvideShortCutSettingPresenterFactory(
                module,
                presenterProvider);
    }

    public static ShortCutSettingMvpPresenter<AppModel, ShortCutSettingMvpView> provideShortCutSettingPresenter(
            ActivityModule instance,
            ShortCutSettingPresenter<AppModel, ShortCutSettingMvpView> presenter) {
        // A null return from the module method ends in a NullPointerException instead of a null
        // result.
        return Preconditions.checkNotNullFromProvides(
                instance.provideShortCutSettingPresenter(presenter));
    }
}
