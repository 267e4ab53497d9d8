package com.brarenia.www.ui.main.contact;

import com.brarenia.www.model.contact.ContactModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactFragment_MembersInjector implements MembersInjector<ContactFragment> {
  private final Provider<ContactMvpPresenter<ContactModel, ContactMvpView>> mContactMvpPresenterProvider;

  public ContactFragment_MembersInjector(
      Provider<ContactMvpPresenter<ContactModel, ContactMvpView>> mContactMvpPresenterProvider) {
    this.mContactMvpPresenterProvider = mContactMvpPresenterProvider;
  }

  public static MembersInjector<ContactFragment> create(
      Provider<ContactMvpPresenter<ContactModel, ContactMvpView>> mContactMvpPresenterProvider) {
    return new ContactFragment_MembersInjector(mContactMvpPresenterProvider);
  }

  @Override
  public void injectMembers(ContactFragment instance) {
    injectMContactMvpPresenter(instance, mContactMvpPresenterProvider.get());
  }

  public static void injectMContactMvpPresenter(ContactFragment instance, ContactMvpPresenter<ContactModel, ContactMvpView> mContactMvpPresenter) {
    instance.mContactMvpPresenter = mContactMvpPresenter;
  }
}
