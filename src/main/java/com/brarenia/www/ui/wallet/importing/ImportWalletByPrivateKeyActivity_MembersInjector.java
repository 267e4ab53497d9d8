/*
 * Injects this activity's two @Inject fields for Dagger. It keeps one provider per field.
 * injectMembers asks each provider for a value and writes it straight into the activity's
 * package-visible field, the presenter first and then the BTC model. Each static inject method
 * sets a single field and can be called on its own, and create is the factory form of the
 * constructor.
 */
package com.brarenia.www.ui.wallet.importing;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.eth.EthModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImportWalletByPrivateKeyActivity_MembersInjector
    implements MembersInjector<ImportWalletByPrivateKeyActivity> {
  private final Provider<ImportWalletPrivatekeyMvpPresenter<EthModel, ImportWalletPrivatekeyMvpView>>
      importWalletMvpPresenterProvider;

  private final Provider<BtcModel> mBtcModelProvider;

  public ImportWalletByPrivateKeyActivity_MembersInjector(
      Provider<ImportWalletPrivatekeyMvpPresenter<EthModel, ImportWalletPrivatekeyMvpView>>
          importWalletMvpPresenterProvider,
      Provider<BtcModel> mBtcModelProvider) {
    this.importWalletMvpPresenterProvider = importWalletMvpPresenterProvider;
    this.mBtcModelProvider = mBtcModelProvider;
  }

  public static MembersInjector<ImportWalletByPrivateKeyActivity> create(
      Provider<ImportWalletPrivatekeyMvpPresenter<EthModel, ImportWalletPrivatekeyMvpView>>
          importWalletMvpPresenterProvider,
      Provider<BtcModel> mBtcModelProvider) {
    return new ImportWalletByPrivateKeyActivity_MembersInjector(
        importWalletMvpPresenterProvider, mBtcModelProvider);
  }

  @Override
  public void injectMembers(ImportWalletByPrivateKeyActivity instance) {
    // A fresh get() is made on every injection, so whether the same presenter object is reused
    // depends on the provider's scope.
    injectImportWalletMvpPresenter(instance, importWalletMvpPresenterProvider.get());
    injectMBtcModel(instance, mBtcModelProvider.get());
  }

  public static void injectImportWalletMvpPresenter(
      ImportWalletByPrivateKeyActivity instance,
      ImportWalletPrivatekeyMvpPresenter<EthModel, ImportWalletPrivatekeyMvpView>
          importWalletMvpPresenter) {
    // The field is written directly from another class in the same package, which is why the
    // injected fields cannot be private.
    instance.importWalletMvpPresenter = importWalletMvpPresenter;
  }

  public static void injectMBtcModel(
      ImportWalletByPrivateKeyActivity instance, BtcModel mBtcModel) {
    instance.mBtcModel = mBtcModel;
  }
}
