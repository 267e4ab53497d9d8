/*
 * Sets AddContactDialog's presenter field from a provider, and this is how the dialog's
 * injectComponent gets its presenter. create and the constructor only store the provider. Each
 * injectMembers call asks the provider for a presenter, so whether instances are shared depends on
 * the provider's scope.
 */
package com.brarenia.www.ui.widget.dialog;

import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.ui.main.contact.AddContactByAddressMvpPresenter;
import com.brarenia.www.ui.main.contact.AddContactByAddressMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddContactDialog_MembersInjector implements MembersInjector<AddContactDialog> {
  private final Provider<AddContactByAddressMvpPresenter<ContactModel, AddContactByAddressMvpView>> mAddContactByAddressMvpPresenterProvider;

  public AddContactDialog_MembersInjector(
      Provider<AddContactByAddressMvpPresenter<ContactModel, AddContactByAddressMvpView>> mAddContactByAddressMvpPresenterProvider) {
    this.mAddContactByAddressMvpPresenterProvider = mAddContactByAddressMvpPresenterProvider;
  }

  public static MembersInjector<AddContactDialog> create(
      Provider<AddContactByAddressMvpPresenter<ContactModel, AddContactByAddressMvpView>> mAddContactByAddressMvpPresenterProvider) {
    return new AddContactDialog_MembersInjector(mAddContactByAddressMvpPresenterProvider);
  }

  @Override
  public void injectMembers(AddContactDialog instance) {
    injectMAddContactByAddressMvpPresenter(instance, mAddContactByAddressMvpPresenterProvider.get());
  }

  /**
   * Assigns the field directly, which works only because the field is not private and both classes
   * are in the same package.
   */
  public static void injectMAddContactByAddressMvpPresenter(AddContactDialog instance,
      AddContactByAddressMvpPresenter<ContactModel, AddContactByAddressMvpView> mAddContactByAddressMvpPresenter) {
    instance.mAddContactByAddressMvpPresenter = mAddContactByAddressMvpPresenter;
  }
}
