/*
 * Fills the two field-injected dependencies of ImportWalletKeystorePresenter, BtcModel and
 * WalletModel. injectMembers reads one value from each stored provider and hands it to a static
 * setter that writes the presenter's field directly. The factory calls the same setters right
 * after construction, so both paths set the same fields. The setters can only compile if those
 * fields are visible from this package.
 */
package com.brarenia.www.ui.wallet.importing;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImportWalletKeystorePresenter_MembersInjector<M extends EthModel, V extends ImportWalletKeystoreMvpView> implements MembersInjector<ImportWalletKeystorePresenter<M, V>> {
  private final Provider<BtcModel> mBtcModelProvider;

  private final Provider<WalletModel> mWalletModelProvider;

  public ImportWalletKeystorePresenter_MembersInjector(Provider<BtcModel> mBtcModelProvider,
      Provider<WalletModel> mWalletModelProvider) {
    this.mBtcModelProvider = mBtcModelProvider;
    this.mWalletModelProvider = mWalletModelProvider;
  }

  public static <M extends EthModel, V extends ImportWalletKeystoreMvpView> MembersInjector<ImportWalletKeystorePresenter<M, V>> create(
      Provider<BtcModel> mBtcModelProvider, Provider<WalletModel> mWalletModelProvider) {
    return new ImportWalletKeystorePresenter_MembersInjector<M, V>(mBtcModelProvider, mWalletModelProvider);
  }

  @Override
  public void injectMembers(ImportWalletKeystorePresenter<M, V> instance) {
    // Each call fetches fresh values from the providers, so injecting the same presenter twice may
    // replace its fields with different objects.
    injectMBtcModel(instance, mBtcModelProvider.get());
    injectMWalletModel(instance, mWalletModelProvider.get());
  }

  public static <M extends EthModel, V extends ImportWalletKeystoreMvpView> void injectMBtcModel(
      ImportWalletKeystorePresenter<M, V> instance, BtcModel mBtcModel) {
    // Overwrites any earlier value without checking, and a null argument is stored as it is.
    instance.mBtcModel = mBtcModel;
  }

  public static <M extends EthModel, V extends ImportWalletKeystoreMvpView> void injectMWalletModel(
      ImportWalletKeystorePresenter<M, V> instance, WalletModel mWalletModel) {
    instance.mWalletModel = mWalletModel;
  }
}
