/*
 * Sets the two field-injected models on an already constructed CoinsPresenter. injectMembers reads
 * both providers and calls the two static setters. The static setters can also be used on their
 * own with ready values, which is how CoinsPresenter_Factory calls them right after construction.
 * The presenter's fields have default access, so the setters assign them directly from this
 * package.
 */
package com.brarenia.www.presenter.coin;

import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.wallet.WalletModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoinsPresenter_MembersInjector<M extends CoinModel, V extends CoinsMvpView> implements MembersInjector<CoinsPresenter<M, V>> {
  private final Provider<WalletModel> mWalletModelProvider;

  private final Provider<CoinModel> mCoinModelProvider;

  public CoinsPresenter_MembersInjector(
      Provider<WalletModel> mWalletModelProvider, Provider<CoinModel> mCoinModelProvider) {
    this.mWalletModelProvider = mWalletModelProvider;
    this.mCoinModelProvider = mCoinModelProvider;
  }

  public static <M extends CoinModel, V extends CoinsMvpView> MembersInjector<CoinsPresenter<M, V>> create(
      Provider<WalletModel> mWalletModelProvider, Provider<CoinModel> mCoinModelProvider) {
    return
        new CoinsPresenter_MembersInjector<M, V>(mWalletModelProvider, mCoinModelProvider);
  }

  @Override
  public void injectMembers(CoinsPresenter<M, V> instance) {
    // Each provider is read on every call, so re-injecting an instance can replace its models.
    injectMWalletModel(instance, mWalletModelProvider.get());
    injectMCoinModel(instance, mCoinModelProvider.get());
  }

  public static <M extends CoinModel, V extends CoinsMvpView> void injectMWalletModel(
      CoinsPresenter<M, V> instance, WalletModel mWalletModel) {
    // Direct assignment works only because the field has package access and this class is in the
    // same package.
    instance.mWalletModel = mWalletModel;
  }

  public static <M extends CoinModel, V extends CoinsMvpView> void injectMCoinModel(
      CoinsPresenter<M, V> instance, CoinModel mCoinModel) {
    // Plain assignment with no null check; whatever value is given is stored.
    instance.mCoinModel = mCoinModel;
  }
}
