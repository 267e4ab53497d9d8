package com.brarenia.www.di.module;

import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.ui.main.contact.ContactMvpPresenter;
import com.brarenia.www.ui.main.contact.ContactMvpView;
import com.brarenia.www.ui.main.contact.ContactPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out ContactPresenter as ContactMvpPresenter through the module's provideContactPresenter.
 */
public final class ActivityModule_ProvideContactPresenterFactory
        implements Factory<ContactMvpPresenter<ContactModel, ContactMvpView>> {
    private final ActivityModule module;

    private final Provider<ContactPresenter<ContactModel, ContactMvpView>> presenterProvider;

    public ActivityModule_ProvideContactPresenterFactory(
            ActivityModule module,
            Provider<ContactPresenter<ContactModel, ContactMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ContactMvpPresenter<ContactModel, ContactMvpView> get() {
        return provideContactPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideContactPresenterFactory create(
            ActivityModule module,
            Provider<ContactPresenter<ContactModel, ContactMvpView>> presenterProvider) {
        return new ActivityModule_ProvideContactPresenterFactory(module, presenterProvider);
    }

    public static ContactMvpPresenter<ContactModel, ContactMvpView> provideContactPresenter(
            ActivityModule instance,
            ContactPresenter<ContactModel, ContactMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideContactPresenter(presenter));
    }
}
