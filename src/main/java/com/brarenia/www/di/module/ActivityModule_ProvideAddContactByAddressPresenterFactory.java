package com.brarenia.www.di.module;

import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.ui.main.contact.AddContactByAddressMvpPresenter;
import com.brarenia.www.ui.main.contact.AddContactByAddressMvpView;
import com.brarenia.www.ui.main.contact.AddContactByAddressPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out AddContactByAddressPresenter as AddContactByAddressMvpPresenter through the module's provideAddContactByAddressPresenter.
 */
public final class ActivityModule_ProvideAddContactByAddressPresenterFactory
        implements Factory<AddContactByAddressMvpPresenter<ContactModel, AddContactByAddressMvpView>> {
    private final ActivityModule module;

    private final Provider<AddContactByAddressPresenter<ContactModel, AddContactByAddressMvpView>> presenterProvider;

    public ActivityModule_ProvideAddContactByAddressPresenterFactory(
            ActivityModule module,
            Provider<AddContactByAddressPresenter<ContactModel, AddContactByAddressMvpView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public AddContactByAddressMvpPresenter<ContactModel, AddContactByAddressMvpView> get() {
        return provideAddContactByAddressPresenter(module, presenterProvider.get());
    }

    public static ActivityModule_ProvideAddContactByAddressPresenterFactory create(
            ActivityModule module,
            Provider<AddContactByAddressPresenter<ContactModel, AddContactByAddressMvpView>> presenterProvider) {
        return new ActivityModule_ProvideAddContactByAddressPresenterFactory(module, presenterProvider);
    }

    public static AddContactByAddressMvpPresenter<ContactModel, AddContactByAddressMvpView> provideAddContactByAddressPresenter(
            ActivityModule instance,
            AddContactByAddressPresenter<ContactModel, AddContactByAddressMvpView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideAddContactByAddressPresenter(presenter));
    }
}
