/*
 * Hands InviteFriendsActivity its two models: injectMembers pulls one instance from each provider
 * and writes it straight into the activity's package-private fields through the static helpers.
 * Those helpers also work alone for assigning a single field.
 */
package com.brarenia.www.ui.main.contact;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.wallet.WalletModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InviteFriendsActivity_MembersInjector implements MembersInjector<InviteFriendsActivity> {
  private final Provider<WalletModel> mWalletModelProvider;

  private final Provider<AppModel> mAppModelProvider;

  public InviteFriendsActivity_MembersInjector(Provider<WalletModel> mWalletModelProvider,
      Provider<AppModel> mAppModelProvider) {
    this.mWalletModelProvider = mWalletModelProvider;
    this.mAppModelProvider = mAppModelProvider;
  }

  public static MembersInjector<InviteFriendsActivity> create(
      Provider<WalletModel> mWalletModelProvider, Provider<AppModel> mAppModelProvider) {
    return new InviteFriendsActivity_MembersInjector(mWalletModelProvider, mAppModelProvider);
  }

  @Override
  public void injectMembers(InviteFriendsActivity instance) {
    // Each call asks the providers again, so whether instances are shared across injections
    // depends on how the providers are scoped.
    injectMWalletModel(instance, mWalletModelProvider.get());
    injectMAppModel(instance, mAppModelProvider.get());
  }

  public static void injectMWalletModel(InviteFriendsActivity instance, WalletModel mWalletModel) {
    instance.mWalletModel = mWalletModel;
  }

  public static void injectMAppModel(InviteFriendsActivity instance, AppModel mAppModel) {
    instance.mAppModel = mAppModel;
  }
}
