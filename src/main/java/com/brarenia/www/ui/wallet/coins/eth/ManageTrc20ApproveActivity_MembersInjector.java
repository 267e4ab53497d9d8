/*
 * Dagger members injector that fills the presenter and coin model fields of an existing
 * ManageTrc20ApproveActivity. injectMembers pulls a fresh value from each of the two providers at
 * call time, while the two static inject methods set a single field from a value the caller
 * already holds.
 */
package com.brarenia.www.ui.wallet.coins.eth;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.xrp.XrpModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageTrc20ApproveActivity_MembersInjector implements MembersInjector<ManageTrc20ApproveActivity> {
  /**
   * Supplies the activity's presenter, typed on XrpModel and ManageTrc20ApproveMvpView to match
   * the field it fills.
   */
  private final Provider<ManageTrc20ApproveMvpPresenter<XrpModel, ManageTrc20ApproveMvpView>> mManageTrc20ApprovePresenterProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  public ManageTrc20ApproveActivity_MembersInjector(
      Provider<ManageTrc20ApproveMvpPresenter<XrpModel, ManageTrc20ApproveMvpView>> mManageTrc20ApprovePresenterProvider,
      Provider<CoinModel> mCoinModelProvider) {
    this.mManageTrc20ApprovePresenterProvider = mManageTrc20ApprovePresenterProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  /**
   * Static factory equivalent to the constructor, letting callers obtain the injector through the
   * MembersInjector interface.
   */
  public static MembersInjector<ManageTrc20ApproveActivity> create(
      Provider<ManageTrc20ApproveMvpPresenter<XrpModel, ManageTrc20ApproveMvpView>> mManageTrc20ApprovePresenterProvider,
      Provider<CoinModel> mCoinModelProvider) {
    return new ManageTrc20ApproveActivity_MembersInjector(mManageTrc20ApprovePresenterProvider, mCoinModelProvider);
  }

  @Override
  public void injectMembers(ManageTrc20ApproveActivity instance) {
    // The presenter is set before the coin model, and each call asks both providers again, so
    // scoping decides whether repeated calls share instances.
    instance.mManageTrc20ApprovePresenter = mManageTrc20ApprovePresenterProvider.get();
    instance.mCoinModel = mCoinModelProvider.get();
  }

  /**
   * Sets only the presenter field, leaving mCoinModel untouched.
   */
  public static void injectMManageTrc20ApprovePresenter(
      ManageTrc20ApproveActivity instance,
      ManageTrc20ApproveMvpPresenter<XrpModel, ManageTrc20ApproveMvpView> mManageTrc20ApprovePresenter) {
    instance.mManageTrc20ApprovePresenter = mManageTrc20ApprovePresenter;
  }

  public static void injectMCoinModel(ManageTrc20ApproveActivity instance,
      CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }
}
