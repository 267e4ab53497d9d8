/*
 * Member injector that copies a BtcModel from its provider into a WalletTypeFragment's mBtcModel
 * field; create wraps the provider, and injectMembers pulls one instance per call.
 */
package com.brarenia.www.ui.wallet.init;

import com.brarenia.www.model.btc.BtcModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletTypeFragment_MembersInjector
    implements MembersInjector<WalletTypeFragment> {
  private final Provider<BtcModel> mBtcModelProvider;

  public WalletTypeFragment_MembersInjector(Provider<BtcModel> mBtcModelProvider) {
    this.mBtcModelProvider = mBtcModelProvider;
  }

  public static MembersInjector<WalletTypeFragment> create(Provider<BtcModel> mBtcModelProvider) {
    return new WalletTypeFragment_MembersInjector(mBtcModelProvider);
  }

  @Override
  public void injectMembers(WalletTypeFragment instance) {
    injectMBtcModel(instance, mBtcModelProvider.get());
  }

  public static void injectMBtcModel(WalletTypeFragment instance, BtcModel mBtcModel) {
    // Writes the field directly, so mBtcModel must stay non-private and in the same package.
    instance.mBtcModel = mBtcModel;
  }
}
