package com.brarenia.www.di.module;

import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.ui.main.contact.AddContactByIdMvpPresenter;
import com.brarenia.www.ui.main.contact.AddContactByIdMvpView;
import com.brarenia.www.ui.main.contact.AddContactByIdPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out AddContactByIdPresenter as AddContactByIdMvpPresenter through the module's provideAddContactByIdPresenter.
 */
public final class ActivityModule_ProvideAddContactByIdPresenterFactory
        implements Factory<AddContactByIdMvpPresenter<ContactModel, AddContactByIdMvpView>> {
    private final ActivityModule module;

    private final Provider<AddContactByIdPresenter<ContactModel, AddContactByIdMvpView>> presenterProvider;

    public ActivityModule_ProvideAddContactByIdPresenterFactory(
            ActivityModule module,
            Provider<AddContactByIdPresenter<ContactModel, AddContactByIdMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public AddContactByIdMvpPresenter<ContactModel, AddContactByIdMvpView> get() {
        return provideAddContactByIdPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideAddContactByIdPresenterFactory create(
            ActivityModule module,
            Provider<AddContactByIdPresenter<ContactModel, AddContactByIdMvpView>> presenterProvider) {
        return new ActivityModule_ProvideAddContactByIdPresenterFactory(module, presenterProvider);
    }

    public static AddContactByIdMvpPresenter<ContactModel, AddContactByIdMvpView> provideAddContactByIdPresenter(
            ActivityModule instance,
            AddContactByIdPresenter<ContactModel, AddContactByIdMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideAddContactByIdPresenter(presenter));
    }
}
