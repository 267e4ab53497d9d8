/*
 * Fills the one injectable field a SendMsPresenter inherits, the wallet model, with a value taken
 * from the stored provider.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.ui.main.send.SendPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendMsPresenter_MembersInjector<M extends ContactModel, V extends SendMsMvpView> implements MembersInjector<SendMsPresenter<M, V>> {
  private final Provider<WalletModel> mWalletModelProvider;

  public SendMsPresenter_MembersInjector(Provider<WalletModel> mWalletModelProvider) {
    this.mWalletModelProvider = mWalletModelProvider;
  }

  public static <M extends ContactModel, V extends SendMsMvpView> MembersInjector<SendMsPresenter<M, V>> create(Provider<WalletModel> mWalletModelProvider) {
    return new SendMsPresenter_MembersInjector<M, V>(mWalletModelProvider);
  }

  @Override
  public void injectMembers(SendMsPresenter<M, V> instance) {
    // Delegates to SendPresenter's static setter because the field is declared there. Nothing
    // specific to the multisig presenter is injected.
    SendPresenter_MembersInjector.injectMWalletModel(instance, mWalletModelProvider.get());
  }
}
