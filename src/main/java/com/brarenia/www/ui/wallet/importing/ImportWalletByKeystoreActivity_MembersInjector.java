/*
 * Injects the keystore import activity's presenter field from a provider.
 */
package com.brarenia.www.ui.wallet.importing;

import com.brarenia.www.model.eth.EthModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImportWalletByKeystoreActivity_MembersInjector implements MembersInjector<ImportWalletByKeystoreActivity> {
  private final Provider<ImportWalletKeystoreMvpPresenter<EthModel, ImportWalletKeystoreMvpView>> importWalletMvpPresenterProvider;

  public ImportWalletByKeystoreActivity_MembersInjector(Provider<ImportWalletKeystoreMvpPresenter<EthModel, ImportWalletKeystoreMvpView>> importWalletMvpPresenterProvider) {
    this.importWalletMvpPresenterProvider = importWalletMvpPresenterProvider;
  }

  /**
   * Static factory that does the same as calling the constructor.
   */
  public static MembersInjector<ImportWalletByKeystoreActivity> create(
      Provider<ImportWalletKeystoreMvpPresenter<EthModel, ImportWalletKeystoreMvpView>> importWalletMvpPresenterProvider) {
    return new ImportWalletByKeystoreActivity_MembersInjector(importWalletMvpPresenterProvider);
  }

  @Override
  public void injectMembers(ImportWalletByKeystoreActivity instance) {
    // Takes the presenter from the provider at injection time and writes it straight into the
    // activity field; that direct write from another class is why the field cannot be private.
    injectImportWalletMvpPresenter(instance, importWalletMvpPresenterProvider.get());
  }

  public static void injectImportWalletMvpPresenter(ImportWalletByKeystoreActivity instance,
      ImportWalletKeystoreMvpPresenter<EthModel, ImportWalletKeystoreMvpView> importWalletMvpPresenter) {
    instance.importWalletMvpPresenter = importWalletMvpPresenter;
  }
}
