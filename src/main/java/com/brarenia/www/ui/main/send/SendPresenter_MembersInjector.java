/*
 * Sets the wallet model on a send presenter through Dagger's MembersInjector contract. create
 * wraps a Provider, and each injectMembers call takes one WalletModel from it and passes it to the
 * static injectMWalletModel, which writes the presenter's field directly.
 */
package com.brarenia.www.ui.main.send;

import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.wallet.WalletModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendPresenter_MembersInjector<M extends ContactModel, V extends SendMvpView>
    implements MembersInjector<SendPresenter<M,V>> {
  private final Provider<WalletModel> mWalletModelProvider;

  public SendPresenter_MembersInjector(Provider<WalletModel> mWalletModelProvider) {
    this.mWalletModelProvider = mWalletModelProvider;
  }

  public static <M extends ContactModel, V extends SendMvpView> MembersInjector<SendPresenter<M,V>> create(
      Provider<WalletModel> mWalletModelProvider) {
    return new SendPresenter_MembersInjector<M,V>(mWalletModelProvider);
  }

  @Override
  public void injectMembers(SendPresenter<M,V> instance) {
    // get runs on every injection, so whether presenters share one WalletModel depends on the
    // provider's scope.
    injectMWalletModel(instance, mWalletModelProvider.get());
  }

  public static <M extends ContactModel, V extends SendMvpView> void injectMWalletModel(
      SendPresenter<M,V> instance, WalletModel mWalletModel) {
    instance.mWalletModel = mWalletModel;
  }
}
