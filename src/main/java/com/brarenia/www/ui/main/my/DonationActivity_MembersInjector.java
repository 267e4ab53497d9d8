/*
 * Fills the injected fields of DonationActivity: injectMembers takes one value from each provider,
 * in the order coin model, wallet model, presenter, and writes it straight into the activity's
 * field. Each static inject method sets one field and can be called on its own, and create is a
 * factory that does the same as the constructor.
 */
package com.brarenia.www.ui.main.my;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.wallet.WalletModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DonationActivity_MembersInjector implements MembersInjector<DonationActivity> {
  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<WalletModel> mWalletModelProvider;

  private final Provider<DonationMvpPresenter<CoinModel, DonationMvpView>>
      mDonationPresenterProvider;

  public DonationActivity_MembersInjector(
      Provider<CoinModel> mCoinModelProvider,
      Provider<WalletModel> mWalletModelProvider,
      Provider<DonationMvpPresenter<CoinModel, DonationMvpView>> mDonationPresenterProvider) {
    this.mCoinModelProvider = mCoinModelProvider;
    this.mWalletModelProvider = mWalletModelProvider;
    this.mDonationPresenterProvider = mDonationPresenterProvider;
  }

  public static MembersInjector<DonationActivity> create(
      Provider<CoinModel> mCoinModelProvider,
      Provider<WalletModel> mWalletModelProvider,
      Provider<DonationMvpPresenter<CoinModel, DonationMvpView>> mDonationPresenterProvider) {
    return new DonationActivity_MembersInjector(
        mCoinModelProvider, mWalletModelProvider, mDonationPresenterProvider);
  }

  @Override
  public void injectMembers(DonationActivity instance) {
    // The providers are asked on every injectMembers call, so whether the activity gets a shared
    // or a new instance depends on how each provider was bound.
    injectMCoinModel(instance, mCoinModelProvider.get());
    injectMWalletModel(instance, mWalletModelProvider.get());
    injectMDonationPresenter(instance, mDonationPresenterProvider.get());
  }

  public static void injectMCoinModel(DonationActivity instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }

  public static void injectMWalletModel(DonationActivity instance, WalletModel mWalletModel) {
    instance.mWalletModel = mWalletModel;
  }

  public static void injectMDonationPresenter(
      DonationActivity instance,
      DonationMvpPresenter<CoinModel, DonationMvpView> mDonationPresenter) {
    instance.mDonationPresenter = mDonationPresenter;
  }
}
