/*
 * Dagger MembersInjector that fills the three @Inject fields of CaDeployTrxPresenter: EthModel,
 * XrpModel and CoinModel. injectMembers pulls one value from each provider and assigns it through
 * the static setters. The factory calls those same setters directly after constructing a
 * presenter. The fields are package-private, so these setters in the same package can assign them
 * directly.
 */
package com.brarenia.www.ui.main.send.account.ca;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CaDeployTrxPresenter_MembersInjector<M extends XrpModel,V extends CaDeployTrxMvpView>
    implements MembersInjector<CaDeployTrxPresenter<M, V>> {
  private final Provider<EthModel> mEthModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  public CaDeployTrxPresenter_MembersInjector(
      Provider<EthModel> mEthModelProvider,
      Provider<XrpModel> mXrpModelProvider,
      Provider<CoinModel> mCoinModelProvider) {
    this.mEthModelProvider = mEthModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  public static <M extends XrpModel,V extends CaDeployTrxMvpView> MembersInjector<CaDeployTrxPresenter<M, V>> create(
      Provider<EthModel> mEthModelProvider,
      Provider<XrpModel> mXrpModelProvider,
      Provider<CoinModel> mCoinModelProvider) {
    return new CaDeployTrxPresenter_MembersInjector<>(
        mEthModelProvider, mXrpModelProvider, mCoinModelProvider);
  }

  /**
   * Calls get() once on each provider per injection, in the order EthModel, XrpModel, CoinModel.
   */
  @Override
  public void injectMembers(CaDeployTrxPresenter<M, V> instance) {
    injectMEthModel(instance, mEthModelProvider.get());
    injectMXrpModel(instance, mXrpModelProvider.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
  }

  /**
   * Plain field assignment: it overwrites any existing value and does no null check.
   */
  public static <M extends XrpModel,V extends CaDeployTrxMvpView> void injectMEthModel(
      CaDeployTrxPresenter<M, V> instance, EthModel mEthModel) {
    instance.mEthModel = mEthModel;
  }

  public static <M extends XrpModel,V extends CaDeployTrxMvpView> void injectMXrpModel(
      CaDeployTrxPresenter<M,V> instance, XrpModel mXrpModel) {
    instance.mXrpModel = mXrpModel;
  }

  public static <M extends XrpModel,V extends CaDeployTrxMvpView> void injectMCoinModel(
      CaDeployTrxPresenter<M,V> instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }
}
