/*
 * Dagger members injector that fills the fields of an already built ManageTrc20ApprovePresenter.
 * It hands the four inherited fields to XrpAccountSendConfirmPresenter_MembersInjector and then
 * sets the subclass's own mXrpModel, in the same order the factory uses. Each injectMembers call
 * asks every provider for a value once.
 */
package com.brarenia.www.ui.wallet.coins.eth;

import com.brarenia.www.model.btc.BtcModel;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.ui.main.send.account.xrp.XrpAccountSendConfirmPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageTrc20ApprovePresenter_MembersInjector<M extends XrpModel, V extends ManageTrc20ApproveMvpView> implements MembersInjector<ManageTrc20ApprovePresenter<M, V>> {
  private final Provider<BtcModel> mBtcModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  /**
   * Feeds the inherited XrpModel field, which is distinct from the subclass field filled by
   * mTrc20XrpModelProvider.
   */
  private final Provider<XrpModel> mXrpModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  /**
   * Source for the subclass field that getTrc20Approve reads; leaving it unset would make that
   * request fail.
   */
  private final Provider<XrpModel> mTrc20XrpModelProvider;

  public ManageTrc20ApprovePresenter_MembersInjector(Provider<BtcModel> mBtcModelProvider,
      Provider<EthModel> mEthModelProvider, Provider<XrpModel> mXrpModelProvider,
      Provider<CoinModel> mCoinModelProvider, Provider<XrpModel> mTrc20XrpModelProvider) {
    this.mBtcModelProvider = mBtcModelProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
    this.mTrc20XrpModelProvider = mTrc20XrpModelProvider;
  }

  /**
   * Static factory equivalent to the constructor; the five providers are passed in the same order.
   */
  public static <M extends XrpModel, V extends ManageTrc20ApproveMvpView> MembersInjector<ManageTrc20ApprovePresenter<M, V>> create(
      Provider<BtcModel> mBtcModelProvider, Provider<EthModel> mEthModelProvider,
      Provider<XrpModel> mXrpModelProvider, Provider<CoinModel> mCoinModelProvider,
      Provider<XrpModel> mTrc20XrpModelProvider) {
    return new ManageTrc20ApprovePresenter_MembersInjector<M, V>(mBtcModelProvider, mEthModelProvider, mXrpModelProvider, mCoinModelProvider, mTrc20XrpModelProvider);
  }

  @Override
  public void injectMembers(ManageTrc20ApprovePresenter<M, V> instance) {
    XrpAccountSendConfirmPresenter_MembersInjector.injectMBtcModel(instance, mBtcModelProvider.get());
    XrpAccountSendConfirmPresenter_MembersInjector.injectMEthModel(instance, mEthModelProvider.get());
    XrpAccountSendConfirmPresenter_MembersInjector.injectMXrpModel(instance, mXrpModelProvider.get());
    XrpAccountSendConfirmPresenter_MembersInjector.injectMCoinModel(instance, mCoinModelProvider.get());
    // The subclass field is set last, after every inherited field is in place.
    injectMXrpModel(instance, mTrc20XrpModelProvider.get());
  }

  /**
   * Static setter that the factory calls directly, so both ways of building the presenter set this
   * field the same way.
   */
  public static <M extends XrpModel, V extends ManageTrc20ApproveMvpView> void injectMXrpModel(
      ManageTrc20ApprovePresenter<M, V> instance, XrpModel mXrpModel) {
    instance.mXrpModel = mXrpModel;
  }
}
