/*
 * Dagger member injector for WalletDetailActivity. It holds one provider per injected field, and
 * when injectMembers runs it takes a value from each provider and assigns it directly into the
 * activity's field. The static inject methods set each field on its own, and because they assign
 * fields directly, those fields must be visible from this package.
 */
package com.brarenia.www.ui.wallet.manage;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.wallet.WalletModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletDetailActivity_MembersInjector implements MembersInjector<WalletDetailActivity> {
  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<WalletModel> mWalletModelProvider;

  private final Provider<EthModel> mEthModelProvider;

  private final Provider<WalletDetailMvpPresenter<WalletModel, WalletDetailMvpView>> mWalletDetailMvpPresenterProvider;

  public WalletDetailActivity_MembersInjector(Provider<CoinModel> mCoinModelProvider,
      Provider<WalletModel> mWalletModelProvider, Provider<EthModel> mEthModelProvider,
      Provider<WalletDetailMvpPresenter<WalletModel, WalletDetailMvpView>> mWalletDetailMvpPresenterProvider) {
    this.mCoinModelProvider = mCoinModelProvider;
    this.mWalletModelProvider = mWalletModelProvider;
    this.mEthModelProvider = mEthModelProvider;
    this.mWalletDetailMvpPresenterProvider = mWalletDetailMvpPresenterProvider;
  }

  /**
   * Static entry the component calls with its providers; no value is resolved until injectMembers
   * runs.
   */
  public static MembersInjector<WalletDetailActivity> create(
      Provider<CoinModel> mCoinModelProvider, Provider<WalletModel> mWalletModelProvider,
      Provider<EthModel> mEthModelProvider,
      Provider<WalletDetailMvpPresenter<WalletModel, WalletDetailMvpView>> mWalletDetailMvpPresenterProvider) {
    return new WalletDetailActivity_MembersInjector(mCoinModelProvider, mWalletModelProvider, mEthModelProvider, mWalletDetailMvpPresenterProvider);
  }

  @Override
  public void injectMembers(WalletDetailActivity instance) {
    injectMCoinModel(instance, mCoinModelProvider.get());
    injectMWalletModel(instance, mWalletModelProvider.get());
    injectMEthModel(instance, mEthModelProvider.get());
    injectMWalletDetailMvpPresenter(instance, mWalletDetailMvpPresenterProvider.get());
  }

  /**
   * Overwrites whatever the field held, with no null check on the supplied value.
   */
  public static void injectMCoinModel(WalletDetailActivity instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }

  public static void injectMWalletModel(WalletDetailActivity instance, WalletModel mWalletModel) {
    instance.mWalletModel = mWalletModel;
  }

  public static void injectMEthModel(WalletDetailActivity instance, EthModel mEthModel) {
    instance.mEthModel = mEthModel;
  }

  public static void injectMWalletDetailMvpPresenter(WalletDetailActivity instance,
      WalletDetailMvpPresenter<WalletModel, WalletDetailMvpView> mWalletDetailMvpPresenter) {
    instance.mWalletDetailMvpPresenter = mWalletDetailMvpPresenter;
  }
}
