/*
 * Fills the presenter field of AddContactByIdActivity from a provider of
 * AddContactByIdMvpPresenter. injectMembers takes one presenter from the provider on each call and
 * hands it to the static helper, which assigns mAddContactByIdMvpPresenter directly. The field
 * stays unset until injectMembers runs on the activity.
 */
package com.brarenia.www.ui.main.contact;

import com.brarenia.www.model.contact.ContactModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 通过钱包编号添加联系人
 */
public final class AddContactByIdActivity_MembersInjector
        implements
        MembersInjector<AddContactByIdActivity> {
    private final Provider<AddContactByIdMvpPresenter<ContactModel, AddContactByIdMvpView>>
            mAddContactByIdMvpPresenterProvider;

    public AddContactByIdActivity_MembersInjector(
            Provider<AddContactByIdMvpPresenter<ContactModel, AddContactByIdMvpView>>
                    mAddContactByIdMvpPresenterProvider) {
        this.mAddContactByIdMvpPresenterProvider = mAddContactByIdMvpPresenterProvider;
    }

    public static MembersInjector<AddContactByIdActivity> create(
            Provider<AddContactByIdMvpPresenter<ContactModel, AddContactByIdMvpView>>
                    mAddContactByIdMvpPresenterProvider) {
        return new AddContactByIdActivity_MembersInjector(mAddContactByIdMvpPresenterProvider);
    }

    @Override
    public void injectMembers(AddContactByIdActivity instance) {
        injectMAddContactByIdMvpPresenter(instance, mAddContactByIdMvpPresenterProvider.get());
    }

    /**
     * Writes the field directly, so the activity's field must not be private; it has to stay
     * visible inside this package.
     */
    public static void injectMAddContactByIdMvpPresenter(
            AddContactByIdActivity instance,
            AddContactByIdMvpPresenter<ContactModel, AddContactByIdMvpView>
                    mAddContactByIdMvpPresenter) {
        instance.mAddContactByIdMvpPresenter = mAddContactByIdMvpPresenter;
    }
}
