/*
 * Fills the three injected fields of ManageErc20ApproveActivity from Dagger providers. create and
 * the constructor only store the providers. injectMembers calls each provider's get() at injection
 * time and writes the result through the static inject methods, which assign the activity's
 * package-visible fields directly. It has to run before the activity reads any of those fields.
 */
package com.brarenia.www.ui.wallet.coins.eth;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.presenter.eth.EthWalletMvpPresenter;
import com.brarenia.www.presenter.eth.EthWalletMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageErc20ApproveActivity_MembersInjector implements MembersInjector<ManageErc20ApproveActivity> {
  private final Provider<ManageErc20ApproveMvpPresenter<EthModel, ManageErc20ApproveMvpView>> mManageErc20ApprovePresenterProvider;

  private final Provider<EthWalletMvpPresenter<EthModel, EthWalletMvpView>> mEthWalletMvpPresenterProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  public ManageErc20ApproveActivity_MembersInjector(
      Provider<ManageErc20ApproveMvpPresenter<EthModel, ManageErc20ApproveMvpView>> mManageErc20ApprovePresenterProvider,
      Provider<EthWalletMvpPresenter<EthModel, EthWalletMvpView>> mEthWalletMvpPresenterProvider,
      Provider<CoinModel> mCoinModelProvider) {
    this.mManageErc20ApprovePresenterProvider = mManageErc20ApprovePresenterProvider;
    this.mEthWalletMvpPresenterProvider = mEthWalletMvpPresenterProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  public static MembersInjector<ManageErc20ApproveActivity> create(
      Provider<ManageErc20ApproveMvpPresenter<EthModel, ManageErc20ApproveMvpView>> mManageErc20ApprovePresenterProvider,
      Provider<EthWalletMvpPresenter<EthModel, EthWalletMvpView>> mEthWalletMvpPresenterProvider,
      Provider<CoinModel> mCoinModelProvider) {
    return new ManageErc20ApproveActivity_MembersInjector(
        mManageErc20ApprovePresenterProvider,
        mEthWalletMvpPresenterProvider,
        mCoinModelProvider);
  }

  @Override
  public void injectMembers(ManageErc20ApproveActivity instance) {
    // Sets the approve presenter, then the wallet presenter, then the coin model; each get()
    // returns whatever the provider's scope yields, a new or a shared instance.
    injectMManageErc20ApprovePresenter(instance, mManageErc20ApprovePresenterProvider.get());
    injectMEthWalletMvpPresenter(instance, mEthWalletMvpPresenterProvider.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
  }

  /**
   * Static, so one field can be set without building an injector; it does a plain assignment with
   * no null check.
   */
  public static void injectMManageErc20ApprovePresenter(ManageErc20ApproveActivity instance,
      ManageErc20ApproveMvpPresenter<EthModel, ManageErc20ApproveMvpView> mManageErc20ApprovePresenter) {
    instance.mManageErc20ApprovePresenter = mManageErc20ApprovePresenter;
  }

  public static void injectMEthWalletMvpPresenter(ManageErc20ApproveActivity instance,
      EthWalletMvpPresenter<EthModel, EthWalletMvpView> mEthWalletMvpPresenter) {
    instance.mEthWalletMvpPresenter = mEthWalletMvpPresenter;
  }

  public static void injectMCoinModel(ManageErc20ApproveActivity instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }
}
