/*
 * Assigns the injectable model fields of an already constructed WalletTxRecordPresenter.
 * injectMembers reads one value from each of the four providers on every call and passes it to a
 * static setter: first the base presenter's EthModel through BaseParseTxPresenter_MembersInjector,
 * then this class's EthModel, CoinModel and XrpModel. WalletTxRecordPresenter_Factory uses the
 * same static setters in the same order, so both paths leave the fields in the same state.
 */
package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.presenter.base.BaseParseTxPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletTxRecordPresenter_MembersInjector<M extends BtcModel, V extends WalletTxRecordMvpView> implements MembersInjector<WalletTxRecordPresenter<M, V>> {
  private final Provider<EthModel> mEthModelProvider;

  private final Provider<EthModel> mEthModelProvider2;

  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  public WalletTxRecordPresenter_MembersInjector(Provider<EthModel> mEthModelProvider,
      Provider<EthModel> mEthModelProvider2, Provider<CoinModel> mCoinModelProvider,
      Provider<XrpModel> mXrpModelProvider) {
    this.mEthModelProvider = mEthModelProvider;
    this.mEthModelProvider2 = mEthModelProvider2;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
  }

  /**
   * M and V are fixed only by the caller; none of the four providers depends on them.
   */
  public static <M extends BtcModel, V extends WalletTxRecordMvpView> MembersInjector<WalletTxRecordPresenter<M, V>> create(
      Provider<EthModel> mEthModelProvider, Provider<EthModel> mEthModelProvider2,
      Provider<CoinModel> mCoinModelProvider, Provider<XrpModel> mXrpModelProvider) {
    return new WalletTxRecordPresenter_MembersInjector<M, V>(mEthModelProvider, mEthModelProvider2, mCoinModelProvider, mXrpModelProvider);
  }

  @Override
  public void injectMembers(WalletTxRecordPresenter<M, V> instance) {
    // Fills the base class field before the subclass ones, matching the order in
    // WalletTxRecordPresenter_Factory.get().
    BaseParseTxPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    injectMEthModel(instance, mEthModelProvider2.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
    injectMXrpModel(instance, mXrpModelProvider.get());
  }

  public static <M extends BtcModel, V extends WalletTxRecordMvpView> void injectMEthModel(
      WalletTxRecordPresenter<M, V> instance, EthModel mEthModel) {
    // Writes the field directly, so the field must stay accessible from this package; the value is
    // stored as given, null included.
    instance.mEthModel = mEthModel;
  }

  public static <M extends BtcModel, V extends WalletTxRecordMvpView> void injectMCoinModel(
      WalletTxRecordPresenter<M, V> instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }

  public static <M extends BtcModel, V extends WalletTxRecordMvpView> void injectMXrpModel(
      WalletTxRecordPresenter<M, V> instance, XrpModel mXrpModel) {
    instance.mXrpModel = mXrpModel;
  }
}
