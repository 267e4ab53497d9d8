/*
 * Supplies ContactPresenter's mMultiSigModel after construction. injectMembers fetches a
 * MultiSigModel from its provider and hands it to the static injectMMultiSigModel, which the
 * presenter factory also calls directly.
 */
package com.brarenia.www.ui.main.contact;

import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.multisig.MultiSigModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactPresenter_MembersInjector<M extends ContactModel, V extends ContactMvpView> implements MembersInjector<ContactPresenter<M, V>> {
  private final Provider<MultiSigModel> mMultiSigModelProvider;

  public ContactPresenter_MembersInjector(Provider<MultiSigModel> mMultiSigModelProvider) {
    this.mMultiSigModelProvider = mMultiSigModelProvider;
  }

  public static <M extends ContactModel, V extends ContactMvpView> MembersInjector<ContactPresenter<M, V>> create(
      Provider<MultiSigModel> mMultiSigModelProvider) {
    return new ContactPresenter_MembersInjector<M, V>(mMultiSigModelProvider);
  }

  @Override
  public void injectMembers(ContactPresenter<M, V> instance) {
    injectMMultiSigModel(instance, mMultiSigModelProvider.get());
  }

  public static <M extends ContactModel, V extends ContactMvpView> void injectMMultiSigModel(
      ContactPresenter<M, V> instance, MultiSigModel mMultiSigModel) {
    // This is a direct field write, so mMultiSigModel must stay visible within this package;
    // whatever value is passed, null included, is stored as is.
    instance.mMultiSigModel = mMultiSigModel;
  }
}
