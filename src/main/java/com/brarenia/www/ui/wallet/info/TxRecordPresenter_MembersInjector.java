/*
 * Fills the field-injected models of an already constructed TxRecordPresenter. injectMembers pulls
 * one value from each of the four providers and assigns them in order: the base-class EthModel
 * field first, then the presenter's own EthModel, CoinModel and XrpModel fields. The static inject
 * methods assign package-visible fields directly, and TxRecordPresenter_Factory in the same
 * package calls them right after constructing a presenter.
 */
package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.presenter.base.BaseParseTxPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class TxRecordPresenter_MembersInjector<M extends BtcModel, V extends TxRecordMvpView> implements MembersInjector<TxRecordPresenter<M, V>> {
  private final Provider<EthModel> mEthModelProvider;

  /**
   * Feeds TxRecordPresenter's own mEthModel field, while mEthModelProvider feeds the base-class
   * field of the same kind.
   */
  private final Provider<EthModel> mEthModelProvider2;

  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  public TxRecordPresenter_MembersInjector(Provider<EthModel> mEthModelProvider,
      Provider<EthModel> mEthModelProvider2, Provider<CoinModel> mCoinModelProvider,
      Provider<XrpModel> mXrpModelProvider) {
    this.mEthModelProvider = mEthModelProvider;
    this.mEthModelProvider2 = mEthModelProvider2;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
  }

  public static <M extends BtcModel, V extends TxRecordMvpView> MembersInjector<TxRecordPresenter<M, V>> create(
      Provider<EthModel> mEthModelProvider, Provider<EthModel> mEthModelProvider2,
      Provider<CoinModel> mCoinModelProvider, Provider<XrpModel> mXrpModelProvider) {
    return new TxRecordPresenter_MembersInjector<M, V>(mEthModelProvider, mEthModelProvider2, mCoinModelProvider, mXrpModelProvider);
  }

  @Override
  public void injectMembers(TxRecordPresenter<M, V> instance) {
    // The superclass field is written first through its own injector, matching the order the
    // factory uses.
    BaseParseTxPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    injectMEthModel(instance, mEthModelProvider2.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
    injectMXrpModel(instance, mXrpModelProvider.get());
  }

  /**
   * Writes the mEthModel field declared on TxRecordPresenter, not the one set through
   * BaseParseTxPresenter_MembersInjector.
   */
  public static <M extends BtcModel, V extends TxRecordMvpView> void injectMEthModel(
      TxRecordPresenter<M, V> instance, EthModel mEthModel) {
    instance.mEthModel = mEthModel;
  }

  public static <M extends BtcModel, V extends TxRecordMvpView> void injectMCoinModel(
      TxRecordPresenter<M, V> instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }

  public static <M extends BtcModel, V extends TxRecordMvpView> void injectMXrpModel(
      TxRecordPresenter<M, V> instance, XrpModel mXrpModel) {
    instance.mXrpModel = mXrpModel;
  }
}
