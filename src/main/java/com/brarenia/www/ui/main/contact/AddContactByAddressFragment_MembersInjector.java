/*
 * A Dagger MembersInjector for AddContactByAddressFragment. It holds one Provider for each of the
 * fragment's three @Inject fields. injectMembers calls get() on each provider in order: the
 * contact presenter, the scan presenter, then WalletModel. It assigns each result straight to the
 * fragment's package-private field. The static inject methods set a single field each, so other
 * code can inject fields one at a time.
 */
package com.brarenia.www.ui.main.contact;

import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.ui.main.send.ScanQrcodeMvpPresenter;
import com.brarenia.www.ui.main.send.ScanQrcodeMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddContactByAddressFragment_MembersInjector implements MembersInjector<AddContactByAddressFragment> {
  private final Provider<AddContactByAddressMvpPresenter<ContactModel, AddContactByAddressMvpView>> mAddContactByAddressMvpPresenterProvider;

  private final Provider<ScanQrcodeMvpPresenter<EthModel, ScanQrcodeMvpView>> mScanQrcodeMvpPresenterProvider;

  private final Provider<WalletModel> mWalletModelProvider;

  /**
   * Stores the providers without calling them; nothing is fetched until injectMembers runs.
   */
  public AddContactByAddressFragment_MembersInjector(
      Provider<AddContactByAddressMvpPresenter<ContactModel, AddContactByAddressMvpView>> mAddContactByAddressMvpPresenterProvider,
      Provider<ScanQrcodeMvpPresenter<EthModel, ScanQrcodeMvpView>> mScanQrcodeMvpPresenterProvider,
      Provider<WalletModel> mWalletModelProvider) {
    this.mAddContactByAddressMvpPresenterProvider = mAddContactByAddressMvpPresenterProvider;
    this.mScanQrcodeMvpPresenterProvider = mScanQrcodeMvpPresenterProvider;
    this.mWalletModelProvider = mWalletModelProvider;
  }

  public static MembersInjector<AddContactByAddressFragment> create(
      Provider<AddContactByAddressMvpPresenter<ContactModel, AddContactByAddressMvpView>> mAddContactByAddressMvpPresenterProvider,
      Provider<ScanQrcodeMvpPresenter<EthModel, ScanQrcodeMvpView>> mScanQrcodeMvpPresenterProvider,
      Provider<WalletModel> mWalletModelProvider) {
    return new AddContactByAddressFragment_MembersInjector(mAddContactByAddressMvpPresenterProvider, mScanQrcodeMvpPresenterProvider, mWalletModelProvider);
  }

  @Override
  public void injectMembers(AddContactByAddressFragment instance) {
    // Each call asks its provider again, so whether instances are shared depends on the provider's
    // scope.
    injectMAddContactByAddressMvpPresenter(instance, mAddContactByAddressMvpPresenterProvider.get());
    injectMScanQrcodeMvpPresenter(instance, mScanQrcodeMvpPresenterProvider.get());
    injectMWalletModel(instance, mWalletModelProvider.get());
  }

  public static void injectMAddContactByAddressMvpPresenter(AddContactByAddressFragment instance,
      AddContactByAddressMvpPresenter<ContactModel, AddContactByAddressMvpView> mAddContactByAddressMvpPresenter) {
    // Direct field assignment works only because the fragment field is not private and both
    // classes are in the same package.
    instance.mAddContactByAddressMvpPresenter = mAddContactByAddressMvpPresenter;
  }

  public static void injectMScanQrcodeMvpPresenter(AddContactByAddressFragment instance,
      ScanQrcodeMvpPresenter<EthModel, ScanQrcodeMvpView> mScanQrcodeMvpPresenter) {
    instance.mScanQrcodeMvpPresenter = mScanQrcodeMvpPresenter;
  }

  public static void injectMWalletModel(AddContactByAddressFragment instance,
      WalletModel mWalletModel) {
    instance.mWalletModel = mWalletModel;
  }
}
