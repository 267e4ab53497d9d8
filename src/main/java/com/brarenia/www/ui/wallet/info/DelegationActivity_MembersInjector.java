/*
 * Supplies a DelegationActivity with three models (CoinModel, XrpModel, EthModel) and two
 * presenters. The delegation presenter is typed on XrpModel and the coin-balance presenter on
 * EthModel. Construction only stores the five providers. injectMembers pulls one value from each
 * and assigns them in a fixed order, models before presenters. The static inject methods each set
 * one field, letting a caller fill a single field without touching the other four.
 */
package com.brarenia.www.ui.wallet.info;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.xrp.XrpModel;
import com.brarenia.www.ui.main.send.WalletCoinBalanceMvpPresenter;
import com.brarenia.www.ui.main.send.WalletCoinBalanceMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DelegationActivity_MembersInjector implements MembersInjector<DelegationActivity> {
  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<XrpModel> mXrpModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  /**
   * This presenter shares its model type with mXrpModelProvider, but it is built by its own
   * provider, so whether it holds the same XrpModel as the activity's field depends on how these
   * providers are scoped.
   */
  private final Provider<DelegationMvpPresenter<XrpModel, DelegationMvpView>> mDelegationPresenterProvider;

  /**
   * Likewise typed on EthModel, with its model coming from its own provider and not from
   * mEthModelProvider's value.
   */
  private final Provider<WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView>> mWalletCoinBalanceMvpPresenterProvider;

  public DelegationActivity_MembersInjector(Provider<CoinModel> mCoinModelProvider,
      Provider<XrpModel> mXrpModelProvider, Provider<EthModel> mEthModelProvider,
      Provider<DelegationMvpPresenter<XrpModel, DelegationMvpView>> mDelegationPresenterProvider,
      Provider<WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView>> mWalletCoinBalanceMvpPresenterProvider) {
    this.mCoinModelProvider = mCoinModelProvider;
    this.mXrpModelProvider = mXrpModelProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mDelegationPresenterProvider = mDelegationPresenterProvider;
    this.mWalletCoinBalanceMvpPresenterProvider = mWalletCoinBalanceMvpPresenterProvider;
  }

  /**
   * Static factory with the same argument order as the constructor; no provider is queried yet.
   */
  public static MembersInjector<DelegationActivity> create(Provider<CoinModel> mCoinModelProvider,
      Provider<XrpModel> mXrpModelProvider, Provider<EthModel> mEthModelProvider,
      Provider<DelegationMvpPresenter<XrpModel, DelegationMvpView>> mDelegationPresenterProvider,
      Provider<WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView>> mWalletCoinBalanceMvpPresenterProvider) {
    return new DelegationActivity_MembersInjector(mCoinModelProvider, mXrpModelProvider, mEthModelProvider, mDelegationPresenterProvider, mWalletCoinBalanceMvpPresenterProvider);
  }

  @Override
  public void injectMembers(DelegationActivity instance) {
    // Models are assigned before presenters are fetched, but the presenter providers take no
    // argument, so they do not read these freshly set fields.
    injectMCoinModel(instance, mCoinModelProvider.get());
    injectMXrpModel(instance, mXrpModelProvider.get());
    injectMEthModel(instance, mEthModelProvider.get());
    injectMDelegationPresenter(instance, mDelegationPresenterProvider.get());
    injectMWalletCoinBalanceMvpPresenter(instance, mWalletCoinBalanceMvpPresenterProvider.get());
  }

  public static void injectMCoinModel(DelegationActivity instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }

  public static void injectMXrpModel(DelegationActivity instance, XrpModel mXrpModel) {
    instance.mXrpModel = mXrpModel;
  }

  public static void injectMEthModel(DelegationActivity instance, EthModel mEthModel) {
    instance.mEthModel = mEthModel;
  }

  public static void injectMDelegationPresenter(DelegationActivity instance,
      DelegationMvpPresenter<XrpModel, DelegationMvpView> mDelegationPresenter) {
    // Direct field write from another class, so the activity's field cannot be private.
    instance.mDelegationPresenter = mDelegationPresenter;
  }

  public static void injectMWalletCoinBalanceMvpPresenter(DelegationActivity instance,
      WalletCoinBalanceMvpPresenter<EthModel, WalletCoinBalanceMvpView> mWalletCoinBalanceMvpPresenter) {
    instance.mWalletCoinBalanceMvpPresenter = mWalletCoinBalanceMvpPresenter;
  }
}
