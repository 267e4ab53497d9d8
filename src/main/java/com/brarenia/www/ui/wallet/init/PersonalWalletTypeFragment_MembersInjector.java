/*
 * Assigns the fragment's injected mBtcModel from a Provider. The field is package-private, so this
 * class in the same package can set it directly. injectMembers asks the provider for a value on
 * each call, which happens when the fragment runs getActivityComponent().inject(this).
 */
package com.brarenia.www.ui.wallet.init;

import com.brarenia.www.model.btc.BtcModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalWalletTypeFragment_MembersInjector implements
    MembersInjector<PersonalWalletTypeFragment> {
  private final Provider<BtcModel> mBtcModelProvider;

  public PersonalWalletTypeFragment_MembersInjector(Provider<BtcModel> mBtcModelProvider) {
    this.mBtcModelProvider = mBtcModelProvider;
  }

  public static MembersInjector<PersonalWalletTypeFragment> create(
      Provider<BtcModel> mBtcModelProvider) {
    return new PersonalWalletTypeFragment_MembersInjector(mBtcModelProvider);
  }

  @Override
  public void injectMembers(PersonalWalletTypeFragment instance) {
    injectMBtcModel(instance, mBtcModelProvider.get());
  }

  public static void injectMBtcModel(PersonalWalletTypeFragment instance, BtcModel mBtcModel) {
    instance.mBtcModel = mBtcModel;
  }
}
