/*
 * Fills the presenter's two field-injected models from providers. injectMembers does this for a
 * presenter built elsewhere, and the static helpers set one field each; the factory calls the same
 * helpers.
 */
package com.brarenia.www.ui.wallet.importing;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImportWalletByMnemonicPresenter_MembersInjector<M extends WalletModel, V extends ImportWalletByMnemonicMvpView> implements MembersInjector<ImportWalletByMnemonicPresenter<M, V>> {
  private final Provider<BtcModel> mBtcModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  public ImportWalletByMnemonicPresenter_MembersInjector(Provider<BtcModel> mBtcModelProvider,
      Provider<EthModel> mEthModelProvider) {
    this.mBtcModelProvider = mBtcModelProvider;
    this.mEthModelProvider = mEthModelProvider;
  }

  public static <M extends WalletModel, V extends ImportWalletByMnemonicMvpView> MembersInjector<ImportWalletByMnemonicPresenter<M, V>> create(
      Provider<BtcModel> mBtcModelProvider, Provider<EthModel> mEthModelProvider) {
    return new ImportWalletByMnemonicPresenter_MembersInjector<M, V>(mBtcModelProvider, mEthModelProvider);
  }

  /**
   * Each call asks both providers again, so how instances are shared depends on how those
   * providers are scoped.
   */
  @Override
  public void injectMembers(ImportWalletByMnemonicPresenter<M, V> instance) {
    injectMBtcModel(instance, mBtcModelProvider.get());
    injectMEthModel(instance, mEthModelProvider.get());
  }

  public static <M extends WalletModel, V extends ImportWalletByMnemonicMvpView> void injectMBtcModel(
      ImportWalletByMnemonicPresenter<M, V> instance, BtcModel mBtcModel) {
    // Writing the field directly works because it has no access modifier and this class sits in
    // the presenter's package.
    instance.mBtcModel = mBtcModel;
  }

  public static <M extends WalletModel, V extends ImportWalletByMnemonicMvpView> void injectMEthModel(
      ImportWalletByMnemonicPresenter<M, V> instance, EthModel mEthModel) {
    instance.mEthModel = mEthModel;
  }
}
