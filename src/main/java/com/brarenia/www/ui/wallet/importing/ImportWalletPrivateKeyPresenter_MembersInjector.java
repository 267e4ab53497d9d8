/*
 * Sets the four field-injected dependencies of ImportWalletPrivateKeyPresenter: BtcModel,
 * WalletModel, EthModel and XrpModel. injectMembers pulls one value from each stored provider, in
 * that order, and hands it to the matching static setter. Each setter assigns the field directly.
 * The factory reuses these setters after it constructs the presenter, so injection behaves the
 * same whichever path is taken. create only stores the providers.
 */
package com.brarenia.www.ui.wallet.importing;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImportWalletPrivateKeyPresenter_MembersInjector<M extends EthModel, V extends ImportWalletPrivatekeyMvpView> implements MembersInjector<ImportWalletPrivateKeyPresenter<M, V>> {
  private final Provider<BtcModel> mBtcModelProvider;

  private final Provider<WalletModel> mWalletModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  public ImportWalletPrivateKeyPresenter_MembersInjector(Provider<BtcModel> mBtcModelProvider,
      Provider<WalletModel> mWalletModelProvider, Provider<EthModel> mEthModelProvider,
      Provider<XrpModel> mXrpModelProvider) {
    this.mBtcModelProvider = mBtcModelProvider;
    this.mWalletModelProvider = mWalletModelProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
  }

  public static <M extends EthModel, V extends ImportWalletPrivatekeyMvpView> MembersInjector<ImportWalletPrivateKeyPresenter<M, V>> create(
      Provider<BtcModel> mBtcModelProvider, Provider<WalletModel> mWalletModelProvider,
      Provider<EthModel> mEthModelProvider, Provider<XrpModel> mXrpModelProvider) {
    return new ImportWalletPrivateKeyPresenter_MembersInjector<M, V>(mBtcModelProvider, mWalletModelProvider, mEthModelProvider, mXrpModelProvider);
  }

  @Override
  public void injectMembers(ImportWalletPrivateKeyPresenter<M, V> instance) {
    // Every provider is queried on each call, so calling this again can swap the fields for new
    // objects, depending on provider scope.
    injectMBtcModel(instance, mBtcModelProvider.get());
    injectMWalletModel(instance, mWalletModelProvider.get());
    injectMEthModel(instance, mEthModelProvider.get());
    injectMXrpModel(instance, mXrpModelProvider.get());
  }

  public static <M extends EthModel, V extends ImportWalletPrivatekeyMvpView> void injectMBtcModel(
      ImportWalletPrivateKeyPresenter<M, V> instance, BtcModel mBtcModel) {
    instance.mBtcModel = mBtcModel;
  }

  public static <M extends EthModel, V extends ImportWalletPrivatekeyMvpView> void injectMWalletModel(
      ImportWalletPrivateKeyPresenter<M, V> instance, WalletModel mWalletModel) {
    instance.mWalletModel = mWalletModel;
  }

  public static <M extends EthModel, V extends ImportWalletPrivatekeyMvpView> void injectMEthModel(
      ImportWalletPrivateKeyPresenter<M, V> instance, EthModel mEthModel) {
    // Holds an EthModel apart from the generic model passed to the constructor. This setter never
    // touches that constructor value.
    instance.mEthModel = mEthModel;
  }

  public static <M extends EthModel, V extends ImportWalletPrivatekeyMvpView> void injectMXrpModel(
      ImportWalletPrivateKeyPresenter<M, V> instance, XrpModel mXrpModel) {
    // Plain assignment with no null check, and a later call overwrites an earlier value.
    instance.mXrpModel = mXrpModel;
  }
}
