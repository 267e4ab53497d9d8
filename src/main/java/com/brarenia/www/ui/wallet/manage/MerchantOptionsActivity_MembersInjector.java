/*
 * Sets the single injected presenter field of MerchantOptionsActivity from a provider held since
 * construction. Each injectMembers call takes one value from the provider and writes it through
 * the static method, which can also be called directly with a value.
 */
package com.brarenia.www.ui.wallet.manage;

import com.brarenia.www.model.wallet.WalletModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MerchantOptionsActivity_MembersInjector
    implements MembersInjector<MerchantOptionsActivity> {

  private final Provider<MerchantOptionsPresenter<WalletModel, MerchantOptionsMvpView>> mMerchantOptionsPresenterProvider;

  public MerchantOptionsActivity_MembersInjector(
      Provider<MerchantOptionsPresenter<WalletModel, MerchantOptionsMvpView>> mMerchantOptionsPresenterProvider) {
    this.mMerchantOptionsPresenterProvider = mMerchantOptionsPresenterProvider;
  }

  public static MembersInjector<MerchantOptionsActivity> create(
      Provider<MerchantOptionsPresenter<WalletModel, MerchantOptionsMvpView>> mMerchantOptionsPresenterProvider) {
    return new MerchantOptionsActivity_MembersInjector(mMerchantOptionsPresenterProvider);
  }

  @Override
  public void injectMembers(MerchantOptionsActivity instance) {
    // The instance must be non-null. getMvpPresenter returns null until this has run.
    injectMMerchantOptionsPresenter(instance, mMerchantOptionsPresenterProvider.get());
  }

  public static void injectMMerchantOptionsPresenter(MerchantOptionsActivity instance,
      MerchantOptionsPresenter<WalletModel, MerchantOptionsMvpView> mMerchantOptionsPresenter) {
    instance.mMerchantOptionsPresenter = mMerchantOptionsPresenter;
  }
}
