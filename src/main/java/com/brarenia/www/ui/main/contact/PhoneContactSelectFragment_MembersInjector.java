/*
 * Supplies the fragment's two injected fields from providers. injectMembers takes one value from
 * each provider and writes it straight into the fragment's package-private fields. The static
 * inject helpers let a single field be set on its own.
 */
package com.brarenia.www.ui.main.contact;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.wallet.WalletModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneContactSelectFragment_MembersInjector
    implements MembersInjector<PhoneContactSelectFragment> {
  private final Provider<WalletModel> mWalletModelProvider;

  private final Provider<AppModel> mAppModelProvider;

  public PhoneContactSelectFragment_MembersInjector(Provider<WalletModel> mWalletModelProvider,
      Provider<AppModel> mAppModelProvider) {
    this.mWalletModelProvider = mWalletModelProvider;
    this.mAppModelProvider = mAppModelProvider;
  }

  public static MembersInjector<PhoneContactSelectFragment> create(
      Provider<WalletModel> mWalletModelProvider, Provider<AppModel> mAppModelProvider) {
    return new PhoneContactSelectFragment_MembersInjector(mWalletModelProvider, mAppModelProvider);
  }

  @Override
  public void injectMembers(PhoneContactSelectFragment instance) {
    // The wallet model is assigned before the app model, with each value taken from its provider
    // at injection time.
    injectMWalletModel(instance, mWalletModelProvider.get());
    injectMAppModel(instance, mAppModelProvider.get());
  }

  public static void injectMWalletModel(
      PhoneContactSelectFragment instance, WalletModel mWalletModel) {
    instance.mWalletModel = mWalletModel;
  }

  public static void injectMAppModel(
      PhoneContactSelectFragment instance, AppModel mAppModel) {
    instance.mAppModel = mAppModel;
  }
}
