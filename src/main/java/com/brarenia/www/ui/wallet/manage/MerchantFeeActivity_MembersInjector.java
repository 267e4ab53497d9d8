/*
 * Fills the four @Inject fields of MerchantFeeActivity from providers passed in at construction.
 * injectMembers takes one value from each provider per call, in this order: coin model, wallet
 * model, donation presenter, merchant options presenter. Each value is written straight into the
 * activity's package-private field through the matching static method.
 */
package com.brarenia.www.ui.wallet.manage;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.wallet.WalletModel;
import com.brarenia.www.ui.main.my.DonationMvpPresenter;
import com.brarenia.www.ui.main.my.DonationMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MerchantFeeActivity_MembersInjector
    implements MembersInjector<MerchantFeeActivity> {

  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<WalletModel> mWalletModelProvider;

  private final Provider<DonationMvpPresenter<CoinModel, DonationMvpView>> mDonationPresenterProvider;

  private final Provider<MerchantOptionsPresenter<WalletModel, MerchantOptionsMvpView>> mMerchantOptionsPresenterProvider;

  /**
   * Stores the providers rather than values, so each injectMembers call asks them again.
   */
  public MerchantFeeActivity_MembersInjector(Provider<CoinModel> mCoinModelProvider,
      Provider<WalletModel> mWalletModelProvider,
      Provider<DonationMvpPresenter<CoinModel, DonationMvpView>> mDonationPresenterProvider,
      Provider<MerchantOptionsPresenter<WalletModel, MerchantOptionsMvpView>> mMerchantOptionsPresenterProvider) {
    this.mCoinModelProvider = mCoinModelProvider;
    this.mWalletModelProvider = mWalletModelProvider;
    this.mDonationPresenterProvider = mDonationPresenterProvider;
    this.mMerchantOptionsPresenterProvider = mMerchantOptionsPresenterProvider;
  }

  /**
   * Static factory, the same as calling the constructor with the same four providers in the same
   * order.
   */
  public static MembersInjector<MerchantFeeActivity> create(
      Provider<CoinModel> mCoinModelProvider,
      Provider<WalletModel> mWalletModelProvider,
      Provider<DonationMvpPresenter<CoinModel, DonationMvpView>> mDonationPresenterProvider,
      Provider<MerchantOptionsPresenter<WalletModel, MerchantOptionsMvpView>> mMerchantOptionsPresenterProvider) {
    return new MerchantFeeActivity_MembersInjector(mCoinModelProvider, mWalletModelProvider, mDonationPresenterProvider, mMerchantOptionsPresenterProvider);
  }

  @Override
  public void injectMembers(MerchantFeeActivity instance) {
    // The instance must be non-null, since each step assigns one of its fields. Each provider's
    // get() is called exactly once per injection.
    injectMCoinModel(instance, mCoinModelProvider.get());
    injectMWalletModel(instance, mWalletModelProvider.get());
    injectMDonationPresenter(instance, mDonationPresenterProvider.get());
    injectMMerchantOptionsPresenter(instance, mMerchantOptionsPresenterProvider.get());
  }

  /**
   * Each static inject method sets one field from a value it is given and does not use the
   * providers.
   */
  public static void injectMCoinModel(MerchantFeeActivity instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }

  public static void injectMWalletModel(MerchantFeeActivity instance, WalletModel mWalletModel) {
    instance.mWalletModel = mWalletModel;
  }

  public static void injectMDonationPresenter(MerchantFeeActivity instance,
      DonationMvpPresenter<CoinModel, DonationMvpView> mDonationPresenter) {
    instance.mDonationPresenter = mDonationPresenter;
  }

  public static void injectMMerchantOptionsPresenter(MerchantFeeActivity instance,
      MerchantOptionsPresenter<WalletModel, MerchantOptionsMvpView> mMerchantOptionsPresenter) {
    instance.mMerchantOptionsPresenter = mMerchantOptionsPresenter;
  }
}
