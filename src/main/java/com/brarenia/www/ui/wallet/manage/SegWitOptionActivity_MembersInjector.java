/*
 * Sets SegWitOptionActivity's two injected fields, the CoinModel and the presenter, from
 * providers. injectMembers takes one value from each provider per call, coin model first, and
 * assigns each value directly to the activity's non-private fields. The static inject methods let
 * a caller set either field on its own without using providers.
 */
package com.brarenia.www.ui.wallet.manage;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.wallet.WalletModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SegWitOptionActivity_MembersInjector implements MembersInjector<SegWitOptionActivity> {
  private final Provider<CoinModel> mCoinModelProvider;

  private final Provider<SegWitOptionMvpPresenter<WalletModel, SegWitOptionMvpView>> mSegWitOptionMvpPresenterProvider;

  public SegWitOptionActivity_MembersInjector(
      Provider<CoinModel> mCoinModelProvider,
      Provider<SegWitOptionMvpPresenter<WalletModel, SegWitOptionMvpView>> mSegWitOptionMvpPresenterProvider) {
    this.mCoinModelProvider = mCoinModelProvider;
    this.mSegWitOptionMvpPresenterProvider = mSegWitOptionMvpPresenterProvider;
  }

  public static MembersInjector<SegWitOptionActivity> create(
      Provider<CoinModel> mCoinModelProvider,
      Provider<SegWitOptionMvpPresenter<WalletModel, SegWitOptionMvpView>> mSegWitOptionMvpPresenterProvider) {
    return new SegWitOptionActivity_MembersInjector(
        mCoinModelProvider, mSegWitOptionMvpPresenterProvider);
  }

  /**
   * Each call asks the providers again, so injecting the same activity twice may replace its
   * presenter with a different instance, depending on how the provider is scoped.
   */
  @Override
  public void injectMembers(SegWitOptionActivity instance) {
    injectMCoinModel(instance, mCoinModelProvider.get());
    injectMSegWitOptionMvpPresenter(instance, mSegWitOptionMvpPresenterProvider.get());
  }

  public static void injectMCoinModel(SegWitOptionActivity instance, CoinModel mCoinModel) {
    // The field is written directly, so it must stay visible to this package rather than private.
    instance.mCoinModel = mCoinModel;
  }

  public static void injectMSegWitOptionMvpPresenter(SegWitOptionActivity instance,
      SegWitOptionMvpPresenter<WalletModel, SegWitOptionMvpView> mSegWitOptionMvpPresenter) {
    instance.mSegWitOptionMvpPresenter = mSegWitOptionMvpPresenter;
  }
}
