/*
 * Fills the three injectable fields of a ManageBalancesActivity: its balances presenter, an Eth
 * wallet presenter and the Eth model. injectMembers calls get() on each provider in turn and hands
 * the result to a public static setter that writes the activity field directly, so those fields
 * must not be private. Only the providers are stored, so injecting again pulls fresh values.
 */
package com.brarenia.www.ui.wallet.coins.eth;

import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.presenter.eth.EthWalletMvpPresenter;
import com.brarenia.www.presenter.eth.EthWalletMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageBalancesActivity_MembersInjector
    implements MembersInjector<ManageBalancesActivity> {
  /**
   * Presenter for the balances screen, bound to the Eth model and the ManageBalanceseMvpView
   * interface.
   */
  private final Provider<ManageBalancesMvpPresenter<EthModel, ManageBalanceseMvpView>>
      mManageBalancesPresenterProvider;

  private final Provider<EthWalletMvpPresenter<EthModel, EthWalletMvpView>>
      mEthWalletMvpPresenterProvider;

  private final Provider<EthModel> mEthModelProvider;

  /**
   * Stores the providers unresolved. Nothing is looked up until injectMembers runs.
   */
  public ManageBalancesActivity_MembersInjector(
      Provider<ManageBalancesMvpPresenter<EthModel, ManageBalanceseMvpView>>
          mManageBalancesPresenterProvider,
      Provider<EthWalletMvpPresenter<EthModel, EthWalletMvpView>> mEthWalletMvpPresenterProvider,
      Provider<EthModel> mEthModelProvider) {
    this.mManageBalancesPresenterProvider = mManageBalancesPresenterProvider;
    this.mEthWalletMvpPresenterProvider = mEthWalletMvpPresenterProvider;
    this.mEthModelProvider = mEthModelProvider;
  }

  /**
   * Static entry point equivalent to calling the constructor with the same three providers.
   */
  public static MembersInjector<ManageBalancesActivity> create(
      Provider<ManageBalancesMvpPresenter<EthModel, ManageBalanceseMvpView>>
          mManageBalancesPresenterProvider,
      Provider<EthWalletMvpPresenter<EthModel, EthWalletMvpView>> mEthWalletMvpPresenterProvider,
      Provider<EthModel> mEthModelProvider) {
    return new ManageBalancesActivity_MembersInjector(
        mManageBalancesPresenterProvider, mEthWalletMvpPresenterProvider, mEthModelProvider);
  }

  @Override
  public void injectMembers(ManageBalancesActivity instance) {
    // If a provider throws, injection stops there and the later fields stay unset.
    injectMManageBalancesPresenter(instance, mManageBalancesPresenterProvider.get());
    injectMEthWalletMvpPresenter(instance, mEthWalletMvpPresenterProvider.get());
    injectMEthModel(instance, mEthModelProvider.get());
  }

  public static void injectMManageBalancesPresenter(
      ManageBalancesActivity instance,
      ManageBalancesMvpPresenter<EthModel, ManageBalanceseMvpView> mManageBalancesPresenter) {
    instance.mManageBalancesPresenter = mManageBalancesPresenter;
  }

  public static void injectMEthWalletMvpPresenter(
      ManageBalancesActivity instance,
      EthWalletMvpPresenter<EthModel, EthWalletMvpView> mEthWalletMvpPresenter) {
    instance.mEthWalletMvpPresenter = mEthWalletMvpPresenter;
  }

  public static void injectMEthModel(
      ManageBalancesActivity instance, EthModel mEthModel) {
    instance.mEthModel = mEthModel;
  }
}
