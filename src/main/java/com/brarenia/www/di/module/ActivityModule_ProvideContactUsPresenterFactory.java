package com.brarenia.www.di.module;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.ui.main.my.ContactUsMvpPresenter;
import com.brarenia.www.ui.main.my.ContactUsMvpView;
import com.brarenia.www.ui.main.my.ContactUsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out ContactUsPresenter as ContactUsMvpPresenter through the module's provideContactUsPresenter.
 */
public final class ActivityModule_ProvideContactUsPresenterFactory
        implements Factory<ContactUsMvpPresenter<AppModel, ContactUsMvpView>> {
    private final ActivityModule module;

    private final Provider<ContactUsPresenter<AppModel, ContactUsMvpView>> presenterProvider;

    public ActivityModule_ProvideContactUsPresenterFactory(
            ActivityModule module,
            Provider<ContactUsPresenter<AppModel, ContactUsMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ContactUsMvpPresenter<AppModel, ContactUsMvpView> get() {
        return provideContactUsPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideContactUsPresenterFactory create(
            ActivityModule module,
            Provider<ContactUsPresenter<AppModel, ContactUsMvpView>> presenterProvider) {
        return new ActivityModule_ProvideContactUsPresenterFactory(module, presenterProvider);
    }

    public static ContactUsMvpPresenter<AppModel, ContactUsMvpView> provideContactUsPresenter(
            ActivityModule instance,
            ContactUsPresenter<AppModel, ContactUsMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideContactUsPresenter(presenter));
    }
}
