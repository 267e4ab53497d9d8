/*
 * Sets the contact-us presenter on a ContactUsFragment, which follows the same pattern as the
 * other members injector. injectMembers gets a presenter from the Provider when it is called and
 * hands it to the static setter. The setter writes it into the fragment's field, so that field
 * must not be private.
 */
package com.brarenia.www.ui.main.my;

import com.brarenia.www.model.app.AppModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactUsFragment_MembersInjector implements MembersInjector<ContactUsFragment> {
  private final Provider<ContactUsMvpPresenter<AppModel, ContactUsMvpView>> mContactUsMvpPresenterProvider;

  public ContactUsFragment_MembersInjector(
      Provider<ContactUsMvpPresenter<AppModel, ContactUsMvpView>> mContactUsMvpPresenterProvider) {
    this.mContactUsMvpPresenterProvider = mContactUsMvpPresenterProvider;
  }

  public static MembersInjector<ContactUsFragment> create(
      Provider<ContactUsMvpPresenter<AppModel, ContactUsMvpView>> mContactUsMvpPresenterProvider) {
    return new ContactUsFragment_MembersInjector(mContactUsMvpPresenterProvider);
  }

  @Override
  public void injectMembers(ContactUsFragment instance) {
    // The provider is asked at injection time, so each injection uses whatever instance it returns
    // then.
    injectMContactUsMvpPresenter(instance, mContactUsMvpPresenterProvider.get());
  }

  public static void injectMContactUsMvpPresenter(ContactUsFragment instance,
      ContactUsMvpPresenter<AppModel, ContactUsMvpView> mContactUsMvpPresenter) {
    instance.mContactUsMvpPresenter = mContactUsMvpPresenter;
  }
}
