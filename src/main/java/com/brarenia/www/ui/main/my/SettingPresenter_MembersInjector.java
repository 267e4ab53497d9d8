/*
 * Sets the mContactModel field of an already constructed SettingPresenter, either through
 * injectMembers or directly through the static injectMContactModel, which SettingPresenter_Factory
 * also calls.
 */
package com.brarenia.www.ui.main.my;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.contact.ContactModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingPresenter_MembersInjector<M extends AppModel, V extends SettingMvpView> implements MembersInjector<SettingPresenter<M, V>> {
  private final Provider<ContactModel> mContactModelProvider;

  public SettingPresenter_MembersInjector(Provider<ContactModel> mContactModelProvider) {
    this.mContactModelProvider = mContactModelProvider;
  }

  public static <M extends AppModel, V extends SettingMvpView> MembersInjector<SettingPresenter<M, V>> create(
      Provider<ContactModel> mContactModelProvider) {
    return new SettingPresenter_MembersInjector<M, V>(mContactModelProvider);
  }

  @Override
  public void injectMembers(SettingPresenter<M, V> instance) {
    // Draws a value from the provider on every call, so injecting the same presenter twice can
    // replace its model.
    injectMContactModel(instance, mContactModelProvider.get());
  }

  public static <M extends AppModel, V extends SettingMvpView> void injectMContactModel(
      SettingPresenter<M, V> instance, ContactModel mContactModel) {
    // The field is assigned directly from another class, so it cannot be private in
    // SettingPresenter.
    instance.mContactModel = mContactModel;
  }
}
