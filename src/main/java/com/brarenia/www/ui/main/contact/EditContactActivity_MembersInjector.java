/*
 * Gives an EditContactActivity its presenter by field injection. injectMembers obtains an
 * EditContactMvpPresenter from the provider and writes it into the activity's
 * mEditContactMvpPresenter field through the static helper. The field is typed to the interface
 * over ContactModel and EditContactMvpView, so any binding of that interface satisfies it.
 */
package com.brarenia.www.ui.main.contact;

import com.brarenia.www.model.contact.ContactModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditContactActivity_MembersInjector implements MembersInjector<EditContactActivity> {
  private final Provider<EditContactMvpPresenter<ContactModel, EditContactMvpView>> mEditContactMvpPresenterProvider;

  public EditContactActivity_MembersInjector(
      Provider<EditContactMvpPresenter<ContactModel, EditContactMvpView>> mEditContactMvpPresenterProvider) {
    this.mEditContactMvpPresenterProvider = mEditContactMvpPresenterProvider;
  }

  public static MembersInjector<EditContactActivity> create(
      Provider<EditContactMvpPresenter<ContactModel, EditContactMvpView>> mEditContactMvpPresenterProvider) {
    return new EditContactActivity_MembersInjector(mEditContactMvpPresenterProvider);
  }

  @Override
  public void injectMembers(EditContactActivity instance) {
    injectMEditContactMvpPresenter(instance, mEditContactMvpPresenterProvider.get());
  }

  public static void injectMEditContactMvpPresenter(EditContactActivity instance,
      EditContactMvpPresenter<ContactModel, EditContactMvpView> mEditContactMvpPresenter) {
    // Replaces any presenter the activity already holds, so injecting twice keeps only the second.
    instance.mEditContactMvpPresenter = mEditContactMvpPresenter;
  }
}
