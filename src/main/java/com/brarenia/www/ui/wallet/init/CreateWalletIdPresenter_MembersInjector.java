/*
 * Sets the mWalletModel field of a CreateWalletIdPresenter that already exists, taking the value
 * from one provider on each injectMembers call.
 */
package com.brarenia.www.ui.wallet.init;

import com.brarenia.www.model.wallet.WalletModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateWalletIdPresenter_MembersInjector<M extends WalletModel, V extends CreateWalletIdMvpView> implements MembersInjector<CreateWalletIdPresenter<M, V>> {
  private final Provider<WalletModel> mWalletModelProvider;

  public CreateWalletIdPresenter_MembersInjector(Provider<WalletModel> mWalletModelProvider) {
    this.mWalletModelProvider = mWalletModelProvider;
  }

  public static <M extends WalletModel, V extends CreateWalletIdMvpView> MembersInjector<CreateWalletIdPresenter<M, V>> create(
      Provider<WalletModel> mWalletModelProvider) {
    return new CreateWalletIdPresenter_MembersInjector<M, V>(mWalletModelProvider);
  }

  @Override
  public void injectMembers(CreateWalletIdPresenter<M, V> instance) {
    injectMWalletModel(instance, mWalletModelProvider.get());
  }

  /**
   * Shared with CreateWalletIdPresenter_Factory.get(), so the factory path and the
   * members-injection path assign this field in the same way.
   */
  public static <M extends WalletModel, V extends CreateWalletIdMvpView> void injectMWalletModel(
      CreateWalletIdPresenter<M, V> instance, WalletModel mWalletModel) {
    instance.mWalletModel = mWalletModel;
  }
}
