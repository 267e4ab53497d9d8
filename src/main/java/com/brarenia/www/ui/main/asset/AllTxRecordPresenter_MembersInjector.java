/*
 * Fills the six model fields of an AllTxRecordPresenter that has already been constructed, taking
 * one value from each of six providers. injectMembers asks each provider once per call and hands
 * the values to static setters: first the EthModel setter of BaseParseTxPresenter_MembersInjector,
 * then the five setters here. AllTxRecordPresenter_Factory reuses these same setters, so both
 * paths set the fields in the same order.
 */
package com.brarenia.www.ui.main.asset;

import com.brarenia.www.model.app.AppModel;
import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.presenter.base.BaseParseTxPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllTxRecordPresenter_MembersInjector<
        M extends BtcModel, V extends RecentTxRecordMvpView>
    implements MembersInjector<AllTxRecordPresenter<M, V>> {
  private final Provider<EthModel> mEthModelProvider;

  /**
   * Feeds this class's own injectMEthModel; mEthModelProvider goes to the BaseParseTxPresenter
   * setter instead.
   */
  private final Provider<EthModel> mEthModelProvider2;

  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<MultiSigModel> mMultiSigModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  private final Provider<AppModel> mAppModelProvider;

  public AllTxRecordPresenter_MembersInjector(
      Provider<EthModel> mEthModelProvider,
      Provider<EthModel> mEthModelProvider2,
      Provider<CoinModel> mCoinModelProvider,
      Provider<MultiSigModel> mMultiSigModelProvider,
      Provider<XrpModel> mXrpModelProvider,
      Provider<AppModel> mAppModelProvider) {
    this.mEthModelProvider = mEthModelProvider;
    this.mEthModelProvider2 = mEthModelProvider2;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mMultiSigModelProvider = mMultiSigModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
    this.mAppModelProvider = mAppModelProvider;
  }

  /**
   * Returned as the MembersInjector interface type; the providers are only stored here, not read.
   */
  public static <M extends BtcModel, V extends RecentTxRecordMvpView>
      MembersInjector<AllTxRecordPresenter<M, V>> create(
          Provider<EthModel> mEthModelProvider,
          Provider<EthModel> mEthModelProvider2,
          Provider<CoinModel> mCoinModelProvider,
          Provider<MultiSigModel> mMultiSigModelProvider,
          Provider<XrpModel> mXrpModelProvider,
          Provider<AppModel> mAppModelProvider) {
    return new AllTxRecordPresenter_MembersInjector<M, V>(mEthModelProvider, mEthModelProvider2, mCoinModelProvider, mMultiSigModelProvider, mXrpModelProvider, mAppModelProvider);
  }

  /**
   * Injecting twice into one presenter overwrites every field with fresh provider values, since
   * nothing here checks whether a field is already set.
   */
  @Override
  public void injectMembers(AllTxRecordPresenter<M, V> instance) {
    BaseParseTxPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    injectMEthModel(instance, mEthModelProvider2.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
    injectMMultiSigModel(instance, mMultiSigModelProvider.get());
    injectMXrpModel(instance, mXrpModelProvider.get());
    injectMAppModel(instance, mAppModelProvider.get());
  }

  /**
   * Each setter assigns the presenter's field directly with no null check, so the field must stay
   * visible to this package, and a null provider value is stored as it is.
   */
  public static <M extends BtcModel, V extends RecentTxRecordMvpView>
      void injectMEthModel(AllTxRecordPresenter<M, V> instance, EthModel mEthModel) {
    instance.mEthModel = mEthModel;
  }

  public static <M extends BtcModel, V extends RecentTxRecordMvpView>
      void injectMCoinModel(AllTxRecordPresenter<M, V> instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }

  public static <M extends BtcModel, V extends RecentTxRecordMvpView>
      void injectMMultiSigModel(AllTxRecordPresenter<M, V> instance, MultiSigModel mMultiSigModel) {
    instance.mMultiSigModel = mMultiSigModel;
  }

  public static <M extends BtcModel, V extends RecentTxRecordMvpView>
      void injectMXrpModel(AllTxRecordPresenter<M, V> instance, XrpModel mXrpModel) {
    instance.mXrpModel = mXrpModel;
  }

  public static <M extends BtcModel, V extends RecentTxRecordMvpView>
      void injectMAppModel(AllTxRecordPresenter<M, V> instance, AppModel mAppModel) {
    instance.mAppModel = mAppModel;
  }
}
