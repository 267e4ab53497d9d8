/*
 * Assigns DonationPreActivity's CoinModel field from its provider when injectMembers runs.
 * injectMCoinModel does the same assignment for a model the caller already holds.
 */
package com.brarenia.www.ui.main.my;

import com.brarenia.www.model.coin.CoinModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DonationPreActivity_MembersInjector implements MembersInjector<DonationPreActivity> {
  private final Provider<CoinModel> mCoinModelProvider;

  public DonationPreActivity_MembersInjector(Provider<CoinModel> mCoinModelProvider) {
    this.mCoinModelProvider = mCoinModelProvider;
  }

  public static MembersInjector<DonationPreActivity> create(Provider<CoinModel> mCoinModelProvider) {
    return new DonationPreActivity_MembersInjector(mCoinModelProvider);
  }

  @Override
  public void injectMembers(DonationPreActivity instance) {
    // get is called once per injection, so each activity instance receives whatever the provider
    // returns at that moment.
    injectMCoinModel(instance, mCoinModelProvider.get());
  }

  public static void injectMCoinModel(DonationPreActivity instance, CoinModel mCoinModel) {
    instance.mCoinModel = mCoinModel;
  }
}
