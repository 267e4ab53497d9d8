/*
 * Fills the BTC and ETH model fields of an existing MsWalletTxRecordPresenter as a Dagger
 * MembersInjector. The two providers are kept from construction. Each injectMembers call takes one
 * value from each provider, BTC first and then ETH, and hands it to a static setter that writes
 * the presenter field directly.
 */
package com.brarenia.www.ui.multisig;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsWalletTxRecordPresenter_MembersInjector<M extends MultiSigModel, V extends MsWalletTxRecordMvpView> implements MembersInjector<MsWalletTxRecordPresenter<M, V>> {
  private final Provider<BtcModel> mBtcModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  public MsWalletTxRecordPresenter_MembersInjector(Provider<BtcModel> mBtcModelProvider, Provider<EthModel> mEthModelProvider) {
    this.mBtcModelProvider = mBtcModelProvider;
    this.mEthModelProvider = mEthModelProvider;
  }

  public static <M extends MultiSigModel, V extends MsWalletTxRecordMvpView> MembersInjector<MsWalletTxRecordPresenter<M, V>> create(Provider<BtcModel> mBtcModelProvider, Provider<EthModel> mEthModelProvider) {
    return new MsWalletTxRecordPresenter_MembersInjector<M, V>(mBtcModelProvider, mEthModelProvider);
  }

  @Override
  public void injectMembers(MsWalletTxRecordPresenter<M, V> instance) {
    // Values are fetched on every call, so the presenter gets whatever each provider returns at
    // that moment.
    injectMBtcModel(instance, mBtcModelProvider.get());
    injectMEthModel(instance, mEthModelProvider.get());
  }

  public static <M extends MultiSigModel, V extends MsWalletTxRecordMvpView> void injectMBtcModel(MsWalletTxRecordPresenter<M, V> instance,
      BtcModel mBtcModel) {
    // Direct assignment with no null check, so a null argument leaves the field null.
    instance.mBtcModel = mBtcModel;
  }

  public static <M extends MultiSigModel, V extends MsWalletTxRecordMvpView> void injectMEthModel(MsWalletTxRecordPresenter<M, V> instance,
      EthModel mEthModel) {
    instance.mEthModel = mEthModel;
  }
}
