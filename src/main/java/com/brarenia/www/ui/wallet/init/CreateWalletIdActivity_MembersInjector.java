/*
 * Fills the three injectable fields of a CreateWalletIdActivity from Dagger providers. The
 * providers are fixed at construction, and each injectMembers call pulls one value from each and
 * passes it to a static setter that writes the field directly. The activity fields therefore
 * cannot be private. The order is the presenter, then the wallet model, then the BTC model.
 */
package com.brarenia.www.ui.wallet.init;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.wallet.WalletModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateWalletIdActivity_MembersInjector implements MembersInjector<CreateWalletIdActivity> {
  /**
   * Typed to the presenter interface with WalletModel and CreateWalletIdMvpView, which must match
   * the declared type of the activity's presenter field.
   */
  private final Provider<CreateWalletIdMvpPresenter<WalletModel, CreateWalletIdMvpView>> mCreateWalletIdMvpPresenterProvider;

  private final Provider<WalletModel> mWalletModelProvider;

  private final Provider<BtcModel> mBtcModelProvider;

  public CreateWalletIdActivity_MembersInjector(
      Provider<CreateWalletIdMvpPresenter<WalletModel, CreateWalletIdMvpView>> mCreateWalletIdMvpPresenterProvider, Provider<WalletModel> mWalletModelProvider, Provider<BtcModel> mBtcModelProvider) {
    this.mCreateWalletIdMvpPresenterProvider = mCreateWalletIdMvpPresenterProvider;
    this.mWalletModelProvider = mWalletModelProvider;
    this.mBtcModelProvider = mBtcModelProvider;
  }

  public static MembersInjector<CreateWalletIdActivity> create(
      Provider<CreateWalletIdMvpPresenter<WalletModel, CreateWalletIdMvpView>> mCreateWalletIdMvpPresenterProvider, Provider<WalletModel> mWalletModelProvider, Provider<BtcModel> mBtcModelProvider) {
    return new CreateWalletIdActivity_MembersInjector(mCreateWalletIdMvpPresenterProvider, mWalletModelProvider, mBtcModelProvider);
  }

  @Override
  public void injectMembers(CreateWalletIdActivity instance) {
    // Each get() is called once per injection, so whether two activities share an object depends
    // on how the provider is scoped.
    injectMCreateWalletIdMvpPresenter(instance, mCreateWalletIdMvpPresenterProvider.get());
    injectMWalletModel(instance, mWalletModelProvider.get());
    injectMBtcModel(instance, mBtcModelProvider.get());
  }

  /**
   * The setters are static so that code without an injector instance can set a single field; no
   * null check is made, so a null value is stored as is.
   */
  public static void injectMCreateWalletIdMvpPresenter(CreateWalletIdActivity instance,
      CreateWalletIdMvpPresenter<WalletModel, CreateWalletIdMvpView> mCreateWalletIdMvpPresenter) {
    instance.mCreateWalletIdMvpPresenter = mCreateWalletIdMvpPresenter;
  }

  public static void injectMWalletModel(CreateWalletIdActivity instance, WalletModel mWalletModel) {
    instance.mWalletModel = mWalletModel;
  }

  public static void injectMBtcModel(CreateWalletIdActivity instance, BtcModel mBtcModel) {
    instance.mBtcModel = mBtcModel;
  }
}
