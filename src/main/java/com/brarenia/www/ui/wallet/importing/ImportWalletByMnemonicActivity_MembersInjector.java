/*
 * Fills the two injected fields of the mnemonic import activity, its presenter and a BTC model,
 * from one provider each.
 */
package com.brarenia.www.ui.wallet.importing;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.wallet.WalletModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImportWalletByMnemonicActivity_MembersInjector implements MembersInjector<ImportWalletByMnemonicActivity> {
  private final Provider<ImportWalletByMnemonicMvpPresenter<WalletModel, ImportWalletByMnemonicMvpView>> mImportWalletByMnemonicMvpPresenterProvider;

  private final Provider<BtcModel> mBtcModelProvider;

  /**
   * Keeps providers rather than values, so each injectMembers call obtains its values at the time
   * of injection.
   */
  public ImportWalletByMnemonicActivity_MembersInjector(
      Provider<ImportWalletByMnemonicMvpPresenter<WalletModel, ImportWalletByMnemonicMvpView>> mImportWalletByMnemonicMvpPresenterProvider,
      Provider<BtcModel> mBtcModelProvider) {
    this.mImportWalletByMnemonicMvpPresenterProvider = mImportWalletByMnemonicMvpPresenterProvider;
    this.mBtcModelProvider = mBtcModelProvider;
  }

  public static MembersInjector<ImportWalletByMnemonicActivity> create(
      Provider<ImportWalletByMnemonicMvpPresenter<WalletModel, ImportWalletByMnemonicMvpView>> mImportWalletByMnemonicMvpPresenterProvider,
      Provider<BtcModel> mBtcModelProvider) {
    return new ImportWalletByMnemonicActivity_MembersInjector(mImportWalletByMnemonicMvpPresenterProvider, mBtcModelProvider);
  }

  @Override
  public void injectMembers(ImportWalletByMnemonicActivity instance) {
    // The presenter is assigned before the model. Each value is written straight into a field of
    // the activity, so neither field can be private.
    injectMImportWalletByMnemonicMvpPresenter(instance, mImportWalletByMnemonicMvpPresenterProvider.get());
    injectMBtcModel(instance, mBtcModelProvider.get());
  }

  public static void injectMImportWalletByMnemonicMvpPresenter(ImportWalletByMnemonicActivity instance,
      ImportWalletByMnemonicMvpPresenter<WalletModel, ImportWalletByMnemonicMvpView> mImportWalletByMnemonicMvpPresenter) {
    instance.mImportWalletByMnemonicMvpPresenter = mImportWalletByMnemonicMvpPresenter;
  }

  /**
   * Static so that a caller holding a BtcModel can set the field without building an injector.
   */
  public static void injectMBtcModel(ImportWalletByMnemonicActivity instance, BtcModel mBtcModel) {
    instance.mBtcModel = mBtcModel;
  }
}
